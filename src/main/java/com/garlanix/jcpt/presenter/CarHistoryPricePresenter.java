/*
 * Sends a request to create a car history price order and reports the result to an attached
 * ICarHistoryPriceInterface view. attachView keeps its own copy of the view in the view field,
 * next to the base class's copy. createCarHistoryPriceOrder subscribes to the DataManager
 * observable using the schedulers from RxThreadUtil.normalSchedulers, and it stores the
 * subscription so detachView can cancel it. A response whose code equals Constant.SUCCESS_200 goes
 * to onCreateSuccess.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarHistoryBean;
import com.garlanix.jcpt.viewinterface.ICarHistoryPriceInterface;

import java.util.Map;

import rx.Subscription;

public class CarHistoryPricePresenter extends BasePresenter<ICarHistoryPriceInterface> {

    private final DataManager mDataManager;


    private ICarHistoryPriceInterface view;

    private Subscription mSubscription;


    public CarHistoryPricePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    @Override
    public void attachView(ICarHistoryPriceInterface mvpView) {
        super.attachView(mvpView);
        view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // The view reference is cleared only inside this branch, so it stays set when no order was
        // ever requested.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }


    public void createCarHistoryPriceOrder(Activity activity, Map<String, String> params) {
        // Each call overwrites mSubscription without cancelling the previous request, so
        // detachView cancels only the most recent one.
        mSubscription = mDataManager.createCarHistoryPriceOrder(params).compose(RxThreadUtil.normalSchedulers()).
                subscribe(new BaseSubscribe<BaseResponse<CarHistoryBean>>(activity, true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // The try block stops any exception thrown by the view's failure callback
                        // from leaving the error handler.
                        try {
                            if (!TextUtils.isEmpty(e) && view != null) {
                                view.onCreateFailed(e);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<CarHistoryBean> response) {
                        // The payload is read from the data field only when the code matches
                        // SUCCESS_200.
                        if (response.getCode() == Constant.SUCCESS_200) {
                            view.onCreateSuccess(response.data);
                        } else {
                            // On any other code the view gets no callback: the shared dialog is
                            // dismissed here and the server message is shown as a short toast.
                            CommonUtil.dismissDialog();
                            MyToast.showShort(response.getMessage());
                        }
                    }
                });
    }
}
