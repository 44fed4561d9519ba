/*
 * Presenter that uploads offline task data for an OfflineTaskInterface view. It checks the network
 * flag, encrypts the view's parameters with EncryptNewUtils and posts them through the injected
 * DataManager. The reply goes to showResult on the main thread, failures with a non-empty message
 * go to showError, and detachView cancels the pending upload.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.OfflineTaskInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflineTaskPresenter extends BasePresenter<OfflineTaskInterface> {
    private Subscription mSubscription;
    private DataManager dataManager;
    private OfflineTaskInterface mView;
    private Context mContext;

    public OfflineTaskPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(OfflineTaskInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void upLoadOfflineTaskData() {
        // Offline calls report a fixed network-failure message and return before the view's
        // parameters are read.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        Map<String, String> params = mView.getMyParams();
        // The encrypted map, not the raw parameters, is what reaches the server.
        Map<String, String> map = EncryptNewUtils.encryptParams(params);
        mSubscription = dataManager.upLoadOfflineTaskData(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, true, true, true) {

                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (!TextUtils.isEmpty(errorMsg) && mView != null) {
                            mView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject data) {
                        // No status check: the whole reply object is handed to the view.
                        mView.showResult(data);
                    }
                });
    }

}
