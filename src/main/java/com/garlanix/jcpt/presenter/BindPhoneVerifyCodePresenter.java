/*
 * Handles a two-step phone binding for a BindPhoneVerifyCodeInterface view. getVerificationCode
 * requests a verification code, and bindPhoneAndDev submits the binding; each reads its own
 * parameter map from the attached view. Both write to the single mSubscription field, so
 * detachView cancels whichever request started last. Errors go to the view's failed callback, and
 * successes go to phoneVerifySuccess or bindPhoneSuccess respectively.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.BindPhoneVerifyCodeInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhoneVerifyCodePresenter extends BasePresenter<BindPhoneVerifyCodeInterface> {
    private Subscription mSubscription;
    private final DataManager mDataManager;
    private Context mContext;
    /**
     * This view reference is package-private and cleared by detachView. The callbacks test it for
     * null before most uses.
     */
    BindPhoneVerifyCodeInterface mView;

    public BindPhoneVerifyCodePresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(BindPhoneVerifyCodeInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            // The view is cleared only after a request has been made, that is, when mSubscription
            // is non-null. Callbacks that still arrive then find null and skip the view.
            mView = null;
        }
    }

    public void getVerificationCode() {
        // The parameters come from the view without a null check, so attachView must precede this
        // call.
        Map<String, String> parameters = mView.getPhoneVerifyCodeParameters();
        // This overwrites the shared handle. If a bindPhone request is still running, its
        // subscription is no longer held here.
        mSubscription = mDataManager.getPhoneVerificationCode(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // Exceptions thrown by the view's failed callback are caught and only
                        // printed, so they do not propagate further.
                        try {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                if (mView != null) {
                                    mView.failed(errorMsg);
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        if (mView != null) {
                            mView.phoneVerifySuccess(baseObject);
                        }
                    }
                });
    }

    public void bindPhoneAndDev() {
        Map<String, String> parameters = mView.getBindPhoneParameters();
        // This follows the same flow as getVerificationCode, with the binding parameters and the
        // bindPhone endpoint. Only the second BaseSubscribe flag differs between the two.
        mSubscription = mDataManager.bindPhone(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        try {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                if (mView != null) {
                                    mView.failed(errorMsg);
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        // The response object is passed to bindPhoneSuccess unchanged, with no
                        // status check here.
                        mView.bindPhoneSuccess(baseObject);
                    }
                });
    }
}
