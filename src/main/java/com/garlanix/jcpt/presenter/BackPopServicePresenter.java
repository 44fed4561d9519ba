/*
 * Fetches back-pop data for the attached BackPopServiceInterface view and hands the result back to
 * it. attachView stores the view, and loadBackData reads its request parameters from that view. It
 * then runs DataManager.getBackPopData on the io scheduler and delivers the result on the Android
 * main thread. detachView cancels the request held in mSubscription, if it is still active.
 * loadBackData uses mView without a check, so attachView must be called before it.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.garlanix.jcpt.viewinterface.BackPopServiceInterface;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BackPopServicePresenter extends BasePresenter<BackPopServiceInterface> {

    private BackPopServiceInterface mView;
    private DataManager mDataManager;
    private Context mContext;
    private Subscription mSubscription;

    public BackPopServicePresenter(Context context){
        this.mContext=context;
        // The DataManager comes from its shared getInstance accessor, not from the caller, so only
        // a Context is needed to build this presenter.
        mDataManager =DataManager.getInstance();
    }

    @Override
    public void attachView(BackPopServiceInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        // The isUnsubscribed check skips a subscription that has already ended, so only a live
        // request is cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.detachView();
    }

    public void loadBackData() {
        LogUtil.e("PopWindowService", "loadBackData");
        Map<String, String> parameters = mView.getParameters();
        // mSubscription holds only the latest request, and that is the one detachView cancels.
        mSubscription = mDataManager.getBackPopData(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BackPopData>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Every transport error, whatever its cause, is reported to the view as
                        // the same fixed network-failure message.
                        mView.showError("网络请求失败，请关闭再打开网络重试");
                    }
                    @Override
                    public void onNext(BackPopData backPopData) {
                        // A status equal to Constant.SUCCESS counts as success. Any other status
                        // sends the server's message both to the view's showError and to a short
                        // toast.
                        if (backPopData.getStatus() == Constant.SUCCESS) {
                            mView.onLoadBackDataSuccess(backPopData);
                        } else {
                            mView.showError(backPopData.getMsg());
                            MyToast.showShort(backPopData.getMsg());
                        }
                    }
                });
    }

}
