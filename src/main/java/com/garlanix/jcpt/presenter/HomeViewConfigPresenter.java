/*
 * Requests the home page icon configuration and hands it to an ICommonInterface view. After a view
 * is attached, homePageIcon runs the request on the IO scheduler and reports on the main thread,
 * tagging both success and failure with request code 1006. The Subscription is kept so detachView
 * can cancel a request in flight.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.HomeViewConfigBean;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeViewConfigPresenter extends BasePresenter<ICommonInterface<HomeViewConfigBean>> {

    private Context mContext;

    private final DataManager mDataManager;
    private Subscription mSubscription;
    private ICommonInterface mView;

    public HomeViewConfigPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(ICommonInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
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
     * isDisplayLoading goes unchanged to BaseSubscribe as its second argument. With no second user
     * stored, the encrypted map is built from an empty parameter map.
     */
    public void homePageIcon(Boolean isDisplayLoading) {
        Map<String, String> params = new HashMap<>();
        if (AppContext.getContext().getUser_2() != null) {
            // Concatenating an empty string turns the source ID into text, since the map holds
            // only strings.
            params.put("sourceid", AppContext.getContext().getUser_2().getTaskSourceID() + "");
        }
        Map<String, String> map = EncryptNewUtils.encryptParams(params);
        checkViewAttached();
        // Offline, the view gets a message and no request starts, so mSubscription still refers to
        // any earlier request.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        mSubscription = mDataManager.homePageIcon(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<HomeViewConfigBean>>(mContext, isDisplayLoading, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        // An error with an empty message is not reported; otherwise the view gets
                        // both the message and onError.
                        if (!TextUtils.isEmpty(errorMessage) && mView != null) {
                            mView.showError(errorMessage);
                            mView.onError(1006, null);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<HomeViewConfigBean> response) {
                        // Any code other than Constant.SUCCESS is a failure: the server message is
                        // shown and onError gets 1006 with no data.
                        if (Constant.SUCCESS == response.getCode()) {
                            mView.onSuccess(1006, response.getData());
                        } else {
                            mView.showError(response.getMessage());
                            mView.onError(1006, null);
                        }
                    }
                });
    }
}
