/*
 * Sends a phone number change request made of a new phone, a verification code and a password, and
 * reports the result to a ChangePhoneInterface view. attachView stores the view in _mvpView.
 * changePhoneNumber refuses to start while AppContext.isNetWork is false. The request runs on the
 * io scheduler with delivery on the main thread, and _phoneSubscription holds it so detachView can
 * cancel it.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.ChangePhoneInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneInterface> {

    private ChangePhoneInterface _mvpView;

    private DataManager _dataManager;

    private Subscription _phoneSubscription;

    private Context mContext;

    public ChangePhonePresenter(DataManager dataManager,Context mContext) {

        this._dataManager = dataManager;

        this.mContext =mContext;
    }

    @Override
    public void attachView(ChangePhoneInterface mvpView) {
        super.attachView(mvpView);
        _mvpView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (_phoneSubscription != null) {
            _phoneSubscription.unsubscribe();
        }
    }

    public void changePhoneNumber(String phone, String code, String password) {

        // The offline message goes through showError, the same callback used for server errors, so
        // the view shows both the same way.
        if (!AppContext.isNetWork) {
            _mvpView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        // A new call replaces the stored subscription without cancelling the previous one, so only
        // the latest request is cancelled in detachView.
        _phoneSubscription = _dataManager.changePhoneNumber(phone, code, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // An empty error message is ignored, and nothing is shown once _mvpView is
                        // null.
                        if (!TextUtils.isEmpty(e) && _mvpView!=null) {
                            _mvpView.showError(e);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        // The response is forwarded to showResult without a status check.
                        _mvpView.showResult(baseObject);

                    }
                });

    }
}
