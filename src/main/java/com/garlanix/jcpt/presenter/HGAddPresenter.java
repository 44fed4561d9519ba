/*
 * Sends a list of item numbers to update an info list count and passes the returned string to the
 * IHGAddView. The request map carries a fixed v of "1.0" plus itemNos and is encrypted before
 * sending. The call runs on a new thread and delivers on the main thread. Only the latest
 * request's handle is kept, and detachView cancels it.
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
import com.garlanix.jcpt.viewinterface.IHGAddView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HGAddPresenter extends BasePresenter<IHGAddView> {
    private IHGAddView mView;
    private Subscription mSubscription;
    private Context mContext;
    private DataManager dataManager;

    public HGAddPresenter(Context mContext) {
        this.mContext = mContext;
        // The DataManager singleton is fetched at construction, so the data source is ready before
        // attachView; the reply handlers still need the view.
        dataManager = DataManager.getInstance();
    }

    @Override
    public void attachView(IHGAddView mvpView) {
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

    public void updateInfoListCount(String itemNos) {
        Map<String, String> map = new HashMap<>();
        map.put("v", "1.0");
        map.put("itemNos", itemNos);
        Map<String, String> params = EncryptNewUtils.encryptParams(map);
        // Each call replaces mSubscription without cancelling the earlier handle, so detachView
        // reaches only the latest update request.
        mSubscription = dataManager.updateInfoListCount(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<String>>(mContext, false, false, false) {
                    @Override
                    protected void showOnError(String str, Throwable e) {
                        // An error reaches the view only when all three hold: a throwable is
                        // present, a view is attached and the message is non-empty.
                        if (e != null && mView != null && !TextUtils.isEmpty(str)) {
                            mView.showError(str);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<String> info) {
                        // Any status other than Constant.SUCCESS_200 is dropped with no view
                        // callback at all.
                        if (info.getStatus() == Constant.SUCCESS_200) {
                            mView.onAddSuccess(info.getData());
                        }
                    }
                });
    }
}
