/*
 * Presenter that loads two kinds of order detail for a task id and reports both to the same
 * ICommonInterface view: the task detail (CarDetailsNew) and the repair detail (DetailsFixBean).
 * attachView supplies both the DataManager and the view, so either loader must run after
 * attaching. Each request subscribes on a new thread and delivers on the main thread. A success
 * code passes the payload to onSuccess; any other code shows the response message.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarDetailsNew;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<ICommonInterface<CarDetailsNew>> {
    private DataManager dataManager;
    /**
     * Raw ICommonInterface, so onSuccess accepts both the CarDetailsNew and the DetailsFixBean
     * payload through the same call.
     */
    private ICommonInterface mView;
    private Subscription mSubscription;
    private Subscription mFixSubscription;
    private Context mContext;

    public OrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(ICommonInterface iAppraiserListInterface) {
        super.attachView(iAppraiserListInterface);
        dataManager = DataManager.getInstance();
        mView = iAppraiserListInterface;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mFixSubscription != null) {
            mFixSubscription.unsubscribe();
        }
    }

    public void getTaskDetail(String taskId) {
        // Each loader keeps its own subscription, and detachView cancels both.
        mSubscription = dataManager.getTaskDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<CarDetailsNew>>(mContext, false, false, false) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // An error reaches the view only when there is a throwable, an attached
                        // view and a non-empty message; otherwise it is dropped.
                        if (e != null && mView != null && !TextUtils.isEmpty(errorMsg)) {
                            mView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<CarDetailsNew> carDetailsNewBaseResponse1) {
                        if (carDetailsNewBaseResponse1.getCode() == Constant.SUCCESS_200) {
                            // Both loaders report with the same code 1002, so the view can tell
                            // the two results apart only by the payload's type.
                            mView.onSuccess(1002, carDetailsNewBaseResponse1.data);
                        } else {
                            mView.showError(carDetailsNewBaseResponse1.getMessage());
                        }

                    }
                });
    }

    public void getTaskFixDetail(String taskId) {
        // Stored in mFixSubscription so a running task-detail request is not replaced; calling
        // this again still replaces the earlier fix request's reference.
        mFixSubscription = dataManager.getTaskFixDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<DetailsFixBean>>(mContext, false, false, false) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (e != null && mView != null && !TextUtils.isEmpty(errorMsg)) {
                            mView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<DetailsFixBean> baseResponse) {
                        if (baseResponse.getCode() == Constant.SUCCESS_200) {
                            mView.onSuccess(1002, baseResponse.data);
                        } else {
                            mView.showError(baseResponse.getMessage());
                        }
                    }
                });
    }
}
