/*
 * Drives login and verification-code requests for the main activity through BasePresenterNew,
 * whose getMvpView returns the attached view. Each request reads its parameters from the view,
 * runs on the IO scheduler, returns on the main thread, and passes the response to a
 * BaseSubscribeNew whose onSuccess forwards it to the view. Both requests share mSubscription,
 * which detachView cancels.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenterNew;
import com.garlanix.jcpt.base.BaseSubscribeNew;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.viewinterface.MainActivityInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenterNew<MainActivityInterface<BaseObject>> {
    private final DataManager mDataManager;
    private Subscription mSubscription;

    public MainPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(MainActivityInterface mvpView) {
        super.attachView(mvpView);
    }

    /**
     * 解绑view
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * 登录
     */
    public void login(Activity activity) {
        // getMvpView is called here without checkViewAttached, so a view must be attached before
        // login.
        Map<String, String> map = getMvpView().getLoginParams();
        mSubscription = mDataManager.login(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribeNew(activity, getMvpView()) {
                    @Override
                    public void onSuccess(BaseObject object) {
                        // The BaseObject is cast to User; a response of another type would throw
                        // ClassCastException here.
                        User user = (User) object;
                        getMvpView().onLoginSuccess(user);
                    }

                });
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(Activity activity) {
        Map<String, String> map = getMvpView().getPhoneVerifyCodeParameters();
        mSubscription = mDataManager.getPhoneVerificationCode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribeNew(activity, getMvpView(), false, true, true) {
                    @Override
                    public void onSuccess(BaseObject object) {

                        // The result object goes to the view as it is, with no cast.
                        getMvpView().onGetCodeSuccess(object);
                    }

                });
    }


    /**
     * Stores the user in two places: on the AppContext, and as JSON text under the key "User" in
     * the ACache for that context.
     */
    public void saveUser(AppContext appContext, User user) {
        appContext.setUser(user);

        //存值
        ACache aCache = ACache.get(appContext);
        aCache.put("User", JSON.toJSONString(user));

    }

    public void autoLoginOrExit(boolean autoLogin) {
        // checkViewAttached comes first because both branches call straight into the view.
        checkViewAttached();
        // autoLogin false leads to exitLogin, true to autoLogin.
        if (!autoLogin)
            getMvpView().exitLogin();
        else
            getMvpView().autoLogin();
    }
}
