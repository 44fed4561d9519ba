/*
 * Presenter that loads the operation status of an order by task id and shows it on an
 * OrderStatusInterface view. attachView supplies both the view and the DataManager, so loadData
 * must come after it. The request subscribes on a new thread, reports on the main thread, and is
 * cancelled by detachView.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.OrderStatus;
import com.garlanix.jcpt.viewinterface.OrderStatusInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStatusPresenter extends BasePresenter<OrderStatusInterface> {
    private DataManager dataManager;
    private OrderStatusInterface mView;
    private Subscription mSubscription;
    private Context mContext;

    public OrderStatusPresenter(Context context) {
        this.mContext = context;

    }

    @Override
    public void attachView(OrderStatusInterface iAppraiserListInterface) {
        super.attachView(iAppraiserListInterface);
        mView = iAppraiserListInterface;
        dataManager = DataManager.getInstance();

    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }

    public void loadData(String taskid) {
        mSubscription = dataManager.OperationData(taskid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<OrderStatus>(mContext, false, false, false) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // Errors are dropped unless there is a throwable, an attached view and a
                        // non-empty message.
                        if (e != null && mView != null && !TextUtils.isEmpty(errorMsg)) {
                            mView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(OrderStatus orderStatus) {
                        // Success is judged by the body's status field against Constant.SUCCESS,
                        // not by a response code; on failure the body's msg field is shown.
                        if (orderStatus.getStatus() == Constant.SUCCESS) {
                            mView.showData(orderStatus);
                        } else {
                            mView.showError(orderStatus.getMsg());
                        }
                    }
                });
    }


}
