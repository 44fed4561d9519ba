/*
 * Fetches the latest order status with params from the view and hands the result to the view. The
 * request runs on io and the result is delivered on the main thread.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.LatestOrderStatus;
import com.garlanix.jcpt.viewinterface.BackPopInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BackPopPresenter extends BasePresenter<BackPopInterface>{
    private BackPopInterface mView;
    private DataManager mDataManager;
    private Context mContext;
    private Subscription mSubscription;

    public BackPopPresenter(Context context){
        this.mContext = context;
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void attachView(BackPopInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribes only a request that is still live, then drops the view reference.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }

    public void loadStatusData(){
        checkViewAttached();
        Map<String,String> params = mView.getStatusParameters();
        // Only null params stop the call; an empty map still sends the request.
        if(params == null){
            return;
        }
        mSubscription = mDataManager.loadLatestOrderStatus(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<LatestOrderStatus>(mContext,true,true,true){

                    @Override
                    protected void showOnError(String error, Throwable throwable) {
                        // Any failure shows the same fixed network message rather than the error
                        // text.
                        if(throwable != null&&mView!=null){
                            mView.showError("网络请求失败，请关闭再打开网络重试");
                        }
                    }

                    @Override
                    protected void showOnNext(LatestOrderStatus latestOrderStatus) {
                        mView.onLoadStatusSuccess(latestOrderStatus);
                    }

                    // Overrides BaseSubscribe's onCompleted with an empty body, so whatever
                    // completion handling the base class has does not run for this request.
                    @Override
                    public void onCompleted() {

                    }
                });
    }


}
