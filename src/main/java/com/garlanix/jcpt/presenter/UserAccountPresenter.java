/*
 * Sends account, phone and group requests for an account screen and reports each result back to
 * one attached view. Every public request method takes a parameter map, gets an Observable from
 * DataManager and hands it to requestData with a RequestCall. That RequestCall forwards to the
 * view, tagged with one of the METHOD_ constants. requestData runs the request on a new thread,
 * delivers on the Android main thread, and splits each BaseResponse by its code into success or
 * failure. attachView must run before any request because the callbacks use the stored view, and
 * detachView cancels the latest subscription.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;
import com.garlanix.jcpt.viewinterface.UserAccountInterface;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAccountPresenter extends BasePresenter<UserAccountInterface> {

    private Context mContext;
    private final DataManager mDataManager;
    /**
     * Set in attachView; the RequestCall callbacks below call it without a null check, so a
     * request must not be started before attachView.
     */
    private UserAccountInterface view;
    /**
     * Each requestData call replaces this field, so when several requests overlap, detachView
     * cancels only the last one started.
     */
    private Subscription mSubscription;

    /**
     * Request tags passed as the first argument of onSuccessResult and onFailed so one view can
     * tell which call a result belongs to; each value must stay distinct from the others.
     */
    public static final int METHOD_GET_PHONE = 1001;            //获取手机号
    public static final int METHOD_ADD_PHONE = 1002;            //添加手机号
    public static final int METHOD_MODIFY_PHONE = 1003;         //修改手机号
    public static final int METHOD_MANAGER_PHONE = 1004;        //查找从属手机号
    public static final int METHOD_GET_GROUP = 1005;            //查看分组
    public static final int METHOD_NEW_GROUP = 1006;            //创建分组
    public static final int METHOD_IS_MANAGER = 1007;           //是否是主账号
    public static final int METHOD_XQ = 1008;           // 续期


    /**
     * The Context is only handed on to each BaseSubscribe created in requestData.
     */
    public UserAccountPresenter(DataManager mDataManager, Context mContext) {
        this.mDataManager = mDataManager;
        this.mContext = mContext;
    }


    @Override
    public void attachView(UserAccountInterface mvpView) {
        super.attachView(mvpView);

        this.view = mvpView;
    }


    @Override
    public void detachView() {
        super.detachView();

        // Null until the first request has been subscribed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

    }


    /**
     * Only this method checks its map first; when checkSubmitInfo returns false nothing is sent
     * and the view hears nothing.
     */
    public void getAccountInfoByPhone(Map<String, String> map) {
        if (!checkSubmitInfo(map)) {
            return;
        }

        Observable observable = mDataManager.getAccountInfoByPhone(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_GET_PHONE, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_GET_PHONE, code, error);
            }
        });

    }

    /**
     * No parameter check here: the map goes straight to DataManager.renewal and both outcomes
     * reach the view tagged METHOD_XQ.
     */
    public void submitxq(Map<String,String> map){
        Observable observable = mDataManager.renewal(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_XQ, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_XQ, code, error);
            }
        });
    }

    /**
     * Same path as submitxq, with results tagged METHOD_IS_MANAGER.
     */
    public void getIsManager(Map<String,String> map) {
        Observable observable = mDataManager.getIsManager(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_IS_MANAGER, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_IS_MANAGER, code, error);
            }
        });

    }

    /**
     * Same path as submitxq, with results tagged METHOD_MANAGER_PHONE.
     */
    public void getPhoneManager(Map<String,String> map){
        Observable observable = mDataManager.getPhoneManager(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_MANAGER_PHONE, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_MANAGER_PHONE, code, error);
            }
        });

    }

    /**
     * Same path as submitxq, with results tagged METHOD_ADD_PHONE.
     */
    public void addNewPhone(Map<String,String> map) {
        Observable observable = mDataManager.addNewPhone(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_ADD_PHONE, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_ADD_PHONE, code, error);
            }
        });
    }

    public void modifyPhone(Map<String,String> map) {
        Observable observable = mDataManager.modifyPhone(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_MODIFY_PHONE, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_MODIFY_PHONE, code, error);
            }
        });

    }

    public void newGroup(Map<String,String> map) {
        Observable observable = mDataManager.newGroup(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_NEW_GROUP, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_NEW_GROUP, code, error);
            }
        });

    }

    /**
     * Same path as submitxq, with results tagged METHOD_GET_GROUP.
     */
    public void getGroup(Map<String,String> map) {
        Observable observable = mDataManager.getGroup(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
                view.onSuccessResult(METHOD_GET_GROUP, data);
            }

            @Override
            public void onFailed(int code, String error) {
                view.onFailed(METHOD_GET_GROUP, code, error);
            }
        });
    }


    public void disableSubordinatePhone(Map<String,String> map){
        Observable observable = mDataManager.disableSubordinatePhone(map);
        requestData(observable, new RequestCall() {
            @Override
            public void onSuccess(AccountParentVo data) {
            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    /**
     * Subscribes the given request and routes its outcome. A response whose code equals
     * Constant.SUCCESS_200 passes its data to onSuccess. Any other code, say 401, becomes
     * onFailed(401, msg). Errors that BaseSubscribe reports through showOnError go straight to the
     * view and bypass the RequestCall.
     */
    private void requestData(Observable observable, RequestCall subscriber) {
        // observeOn puts the callbacks on the main thread so the view can be touched, and
        // subscribeOn starts a fresh thread per request for the network work.
        mSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<AccountParentVo>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable e) {
                        // Empty messages are dropped, and the null check skips the view when it
                        // has not been set.
                        if (!TextUtils.isEmpty(msg) && view != null) {
                            view.showError(msg);
                        }

                    }

                    @Override
                    protected void showOnNext(BaseResponse<AccountParentVo> notice) {
                        if (notice.getCode() == Constant.SUCCESS_200) {
                           subscriber.onSuccess(notice.data);

                        } else {
                            subscriber.onFailed(notice.getCode(),notice.getMsg());
                        }
                    }
                });
    }


    /**
     * Per-request callback pair used by requestData; both methods run on the main thread because
     * of observeOn.
     */
    interface RequestCall {
        void onFailed(int code, String error);

        void onSuccess(AccountParentVo data);
    }

}
