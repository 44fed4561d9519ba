/*
 * Loads big-picture data for a BigPicInterface view. loadData reads parameters from the attached
 * view and cancels any earlier request before starting a new one. It then subscribes with a
 * BaseSubscribe whose showOnError and showOnNext hooks forward to the view on the main thread.
 * detachView runs the base-class detach first and then cancels the stored subscription.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.viewinterface.BigPicInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigPicPresenter extends BasePresenter<BigPicInterface> {

    private DataManager dataManager;
    private BigPicInterface mView;
    private Context mContext;
    private Subscription mSubscription;

    /**
     * DataManager and Context are injected here. The context is passed to the BaseSubscribe
     * created on each loadData call.
     */
    public BigPicPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(BigPicInterface mvpView) {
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

    public void loadData() {
        // The base-class attachment check runs before mView.getParameters is called.
        checkViewAttached();
        Map<String, String> parameters = mView.getParameters();
        // Only the latest subscription is kept. Calling loadData again cancels the previous
        // request, so detachView only needs to cancel the most recent one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = dataManager.loadBigPicDataData(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BigPicData>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        // An empty error string is dropped silently. A non-empty one reaches the
                        // view only while mView is still set.
                        if (!TextUtils.isEmpty(error)) {
                            if (mView != null) {
                                mView.showError(error);
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(BigPicData bigPicData) {
                        // The payload goes straight to the view. No status field is inspected
                        // here.
                        mView.onLoadDataSuccess(bigPicData);
                    }
                });
    }
}
