/*
 * Presenter that fetches the list of FieldRatioBean entries for a given type and hands it to an
 * ICommonInterface view. attachView must run before getSourceFiled, because the callbacks report
 * through the view stored there. Each request builds a parameter map and passes it through
 * EncryptNewUtils.encryptParams. It skips the call when AppContext reports no network, and
 * otherwise subscribes to DataManager through a BaseSubscribe. detachView unsubscribes the stored
 * subscription.
 */
package com.garlanix.jcpt.presenter.notice;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.photo.FieldRatioBean;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FieldRatioPresenter extends BasePresenter<ICommonInterface<FieldRatioBean>> {

    private final DataManager mDataManager;
    /**
     * Holds only the latest request; each getSourceFiled call replaces it, and detachView cancels
     * whatever it holds at that moment.
     */
    private Subscription mSubscription;
    /**
     * Raw-typed copy of the attached view that the callbacks use for showError and onSuccess; only
     * attachView sets it.
     */
    private ICommonInterface mView;
    private Context mContext;

    public FieldRatioPresenter(DataManager dataManager, Context context) {
        mDataManager = dataManager;
        mContext = context;
    }


    @Override
    public void attachView(ICommonInterface mvpView) {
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
     * The type is sent as its decimal string under the key type, so 3 becomes "3". The map
     * returned by EncryptNewUtils.encryptParams then replaces the plain one.
     */
    public void getSourceFiled(int type, Boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map = EncryptNewUtils.encryptParams(map);
        checkViewAttached();

        // With no network the view gets the fixed error text and the method returns before any
        // subscription is created.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // subscribeOn runs the request on the io scheduler and observeOn delivers the callbacks on
        // the main thread, so the view methods run on the UI thread.
        mSubscription = mDataManager.getSourceFiled(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<List<FieldRatioBean>>>(mContext, showLoading, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable throwable) {
                        // Null or empty error text is dropped, and nothing is shown once the view
                        // is gone.
                        if (!TextUtils.isEmpty(errorMsg) && mView != null)
                            mView.showError(errorMsg);
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<FieldRatioBean>> response) {
                        // Any code other than Constant.SUCCESS_200 sends the server message to
                        // showError; on success the list reaches the view under the result tag
                        // 1005.
                        if (Constant.SUCCESS_200 == response.getCode()) {
                            mView.onSuccess(1005, response.data);
                        } else {
                            mView.showError(response.getMessage());
                        }
                    }
                });
    }
}
