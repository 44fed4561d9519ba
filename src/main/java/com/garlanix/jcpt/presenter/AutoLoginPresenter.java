/*
 * Logs a user in with params from the view and reports success or failure back to it. It also
 * saves a user to the app object and to the ACache store, and tells the view whether to auto-login
 * or exit. The login request uses the schedulers from RxThreadUtil.normalSchedulers.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.viewinterface.AutoLoginInterface;

import java.util.Map;

import rx.Subscription;

public class AutoLoginPresenter extends BasePresenter<AutoLoginInterface> {

    private DataManager mDataManager;
    private AutoLoginInterface view;
    private Subscription mSubscription;
    private static final String TAG ="AutoLoginPresenter";

    private Context mContext;

    public AutoLoginPresenter( DataManager dataManager,Context mContext) {
        mDataManager = dataManager;
        this.mContext =mContext;
    }

    @Override
    public void attachView(AutoLoginInterface mvpView) {
        super.attachView(mvpView);
        view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            // The view reference is cleared only when a login subscription exists; if login was
            // never called, view stays set after detach.
            view = null;
        }
    }

    public void login() {
        // There is no checkViewAttached here, so the view must already be attached when login is
        // called.
        Map<String, String> params = view.getLoginParams();
        mSubscription = mDataManager.login(params)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<User>(mContext, false,true, true) {

                    @Override
                    protected void showOnError(String error, Throwable throwable)
                    {
                        try {
                            if(!TextUtils.isEmpty(error)&&view!=null) {
                                // Any non-empty error is reported with the same fixed network
                                // message and code 103, not with the error text. Exceptions thrown
                                // by the view are caught and printed.
                                view.failed("网络请求失败，请关闭再打开网络重试",103);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void showOnNext(User body) {
                        // A reply with any status other than Constant.SUCCESS goes to failed, with
                        // its own message and its status as the code.
                        if (body.getStatus() == Constant.SUCCESS) {

                            LogUtil.e(TAG,"login onNext");
                            view.success(body);
                        } else {
                            LogUtil.e(TAG,"login failed");
                            view.failed(body.getMsg(), body.getStatus());
                        }
                    }
                });
    }

    public void saveUser(AppContext appContext, User user) {
        appContext.setUser(user);
        // Stored as a JSON string under the key "User", in addition to being set on appContext.
        ACache.get(appContext).put("User", JSON.toJSONString(user));
    }

    public void autoLoginOrExit(boolean autoLogin) {
        checkViewAttached();
        if (!autoLogin) {
            view.exitLogin();
        } else {
            view.autoLogin();
        }
    }

}
