/*
 * Creates a simple valuation order from a parameter map and reports the outcome to an
 * ICarHistoryPriceInterface view. The request's threads are set by RxThreadUtil.normalSchedulers.
 * Its BaseSubscribe is built with the calling Activity rather than a stored context. A response
 * code of SUCCESS_200 passes the data to onCreateSuccess, while any other code dismisses the
 * dialog and toasts the message.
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

public class SimpleValuationPresenter  extends BasePresenter<ICarHistoryPriceInterface>{
    private final DataManager mDataManager;
    private ICarHistoryPriceInterface view;
    private Subscription mSubscription;

    public SimpleValuationPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(ICarHistoryPriceInterface view) {
        super.attachView(view);
        this.view=view;
    }

    @Override
    public void detachView() {
        super.detachView();
        // view is cleared only when a request was made, so detaching before any call leaves the
        // reference set.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }

    /**
     * 创建简评单
     */
    public void createSimpleValuationOrder(Activity activity, Map<String, String> map) {
        mSubscription = mDataManager.createSimpleValuationOrder(map)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<CarHistoryBean>>(activity,true,true,true) {
                    @Override
                    protected void showOnError(String code, Throwable e) {
                        // Failures reach onCreateFailed only with a non-empty code and a non-null
                        // view. Exceptions thrown by that callback are printed and not rethrown.
                        try {
                            if (!TextUtils.isEmpty(code) && view != null) {
                                view.onCreateFailed(code);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<CarHistoryBean> response) {
                        if(response.getCode()==Constant.SUCCESS_200){
                            view.onCreateSuccess(response.data);
                        }else {
                            CommonUtil.dismissDialog();
                            MyToast.showShort(response.getMessage());
                        }
                    }
                });
    }



}
