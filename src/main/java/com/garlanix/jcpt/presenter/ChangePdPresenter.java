/*
 * Sends a password change request built from a phone number and a verification code, and passes
 * the result to a ChangePdInterface view. attachView keeps the view in mView for the callbacks.
 * The request runs with RxThreadUtil.normalSchedulers.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.ChangePdInterface;

import rx.Subscription;

/**
 * 修改密码
 */

public class ChangePdPresenter extends BasePresenter<ChangePdInterface> {

    private DataManager dataManager;
    /**
     * This is a separate copy of the view, set in attachView, and the request callbacks read it.
     */
    private ChangePdInterface mView;
    private Subscription mSubscription;
    private Context mContext;

    public ChangePdPresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;

    }

    @Override
    public void attachView(ChangePdInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The request is stored in mSubscription, so detachView can cancel it. No offline check
     * is made first.
     */
    public void changePd(String phoneNumber, String verifyCode) {
        mSubscription = dataManager.changePd(phoneNumber, verifyCode).compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, true, true, true) {

                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // An empty error message is dropped, and nothing is shown once mView is
                        // null.
                        if (!TextUtils.isEmpty(e) && mView != null) {
                            mView.showError(e);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        // The BaseObject goes to showResult as received, and its status is not
                        // checked here.
                        mView.showResult(baseObject);
                    }
                });

    }
}
