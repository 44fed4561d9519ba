/*
 * Fetches a vehicle history list for an ICarHistoryListInterface view. carHistoryList takes the
 * calling Activity, which becomes the BaseSubscribe context, along with the request parameters. It
 * applies RxThreadUtil.normalSchedulers for its threading. Whether the request succeeds or fails,
 * a dialog is dismissed through CommonUtil before anything is reported. Code 200 sends the data to
 * onSuccess, an error goes to onFailed, and any other code is toasted.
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
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.viewinterface.ICarHistoryListInterface;

import java.util.Map;

import rx.Subscription;

public class CarHistoryListPresenter extends BasePresenter<ICarHistoryListInterface> {
    private ICarHistoryListInterface view;
    private final DataManager mDataManager;
    private Subscription mSubscription;
    /**
     * No Context is stored; each call supplies its own Activity.
     */
    public CarHistoryListPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(ICarHistoryListInterface mvpView) {
        super.attachView(mvpView);
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null){
            mSubscription.unsubscribe();
            // The view is cleared only if a request was made. After that, the error path skips it.
            view = null;
        }
    }

    /**
     * 车辆历史记录
     */
    public void carHistoryList(Activity activity, Map<String, String> params) {
        mSubscription = mDataManager.carHistoryList(params)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<CarHistoryListBean>>(activity,false,true,true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // Exceptions thrown while dismissing the dialog or calling onFailed are
                        // caught and only printed.
                        try {
                            // The dialog is dismissed first, even when the message is empty and
                            // nothing else is shown.
                            CommonUtil.dismissDialog();

                            if (!TextUtils.isEmpty(errorMsg)) {
                                if (view != null) {
                                    view.onFailed(errorMsg);
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<CarHistoryListBean>  bean) {
                        CommonUtil.dismissDialog();
                        // For any code other than 200 the message is only toasted. The view
                        // receives neither onSuccess nor onFailed.
                        if (bean.getCode() == Constant.SUCCESS_200) {
                            view.onSuccess(bean.data);
                        } else {
                            MyToast.showShort(bean.getMessage());
                        }
                    }
                });
    }
}
