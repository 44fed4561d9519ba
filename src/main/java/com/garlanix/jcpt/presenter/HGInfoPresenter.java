/*
 * Fetches a list of customer info entries with encrypted parameters and passes it to the IHGView.
 * The request runs on a new thread, delivers on the main thread and keeps its handle in
 * mSubscription for detachView to cancel. A success status sends both the list and the whole
 * response to the view; any other status shows the response's message.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.viewinterface.IHGView;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HGInfoPresenter extends BasePresenter<IHGView> {

    private IHGView mView;
    private Subscription mSubscription;
    private DataManager dataManager;
    private Context mContext;

    public HGInfoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(IHGView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
        // dataManager is assigned only here, so getInfoCustomerList must be called after
        // attachView, or it dereferences a null dataManager.
        dataManager = DataManager.getInstance();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void getInfoCustomerList(Map<String, String> map) {
        Map<String, String> params = EncryptNewUtils.encryptParams(map);
        // Each call replaces mSubscription, so detachView cancels only the most recent list
        // request.
        mSubscription = dataManager.getInfoCustomerList(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<List<HGInfoBean>>>(mContext, false, false, false) {
                    @Override
                    protected void showOnError(String str, Throwable e) {
                        // All three conditions must hold before the view hears of an error: a
                        // throwable, an attached view and a non-empty message.
                        if (e != null && mView != null && !TextUtils.isEmpty(str)) {
                            mView.showError(str);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<HGInfoBean>> info) {
                        if (info.getStatus() == Constant.SUCCESS_200) {
                            // The list goes to onHGInfoResult first, and then the same response
                            // object goes to onHGInfoResponse, always in that order.
                            mView.onHGInfoResult(info.getData());
                            mView.onHGInfoResponse(info);
                        } else {
                            // A non-success status reports the server's message through showError,
                            // the same path that transport errors use.
                            mView.showError(info.getMsg());
                        }
                    }
                });
    }
}
