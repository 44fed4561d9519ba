/*
 * Requests a UAT key. The stored key is cleared, the caller's parameters pass through
 * EncryptNewUtils.encryptBeforeLoginParams, and the DataManager result is reduced to a single
 * onUatKey call on the view. The key travels in the response message when the code equals
 * Constant.SUCCESS; any other code, or an error, gives the view an empty string.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.UatkeyInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户登录
 */
public class UatkeyPresenter extends BasePresenter<UatkeyInterface> {
    private final DataManager mDataManager;
    private Subscription mSubscription;

    public UatkeyPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(UatkeyInterface view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 登录
     *
     * @param mParams 请求参数
     */
    public void getUtaKey(final Activity mActivity, Map<String, String> mParams) {
        // Cleared before the request, and nothing in this presenter sets it again.
        AppContext.setUatKey("");
        final Map<String, String> params = EncryptNewUtils.encryptBeforeLoginParams(mParams);
        mSubscription = mDataManager.getUatKey(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe(mActivity, "", false) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        // An error still produces one onUatKey call, so the view gets an answer
                        // for every request that finishes.
                        getMvpView().onUatKey("");

                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        if (baseObject.getCode() == Constant.SUCCESS) {
                            getMvpView().onUatKey(baseObject.getMsg());
                            // The analytics event carries the encrypted params and is sent only
                            // when a non-empty key came back.
                            if (StringUtil.isNotEmpty(baseObject.getMsg())) {
                                MobclickAgent.onEvent(mActivity, "uatkey_user", params);
                            }
                        } else {
                            getMvpView().onUatKey("");
                        }
                    }
                });
    }
}
