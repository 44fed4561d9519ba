/*
 * Holds the VIN lookup view and a DataManager while the view is attached. detachView first runs
 * the base detach, then cancels the held subscription and clears the view only when a subscription
 * exists.
 */
package com.garlanix.jcpt.presenter;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.carbrand.IVINView;

import rx.Subscription;

/**
 * VIN查车
 */

public class VINPresenter extends BasePresenter<IVINView> {

    private IVINView view;
    private final DataManager mDataManager;
    private Subscription mSubscription;

    public VINPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(IVINView mvpView) {
        super.attachView(mvpView);

        this.view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();

        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }

}
