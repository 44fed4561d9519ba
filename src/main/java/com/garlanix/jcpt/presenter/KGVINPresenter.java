/*
 * Runs one of two VIN queries against different DataManager endpoints and reports the
 * KGVinQueryResults to an IVin view. The two methods differ only in the endpoint and in the
 * Subscription field they fill, so one of each can be in flight at once. Both use
 * RxThreadUtil.normalSchedulers and the same result handling.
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
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.viewinterface.IVin;

import java.util.Map;

import rx.Subscription;

/**
 * Presenter for VIN query results. Each query method keeps its own subscription field and reports
 * through IVin.
 */
public class KGVINPresenter extends BasePresenter<IVin> {

    private final DataManager mDataManager;
    private Subscription mSubscription;
    private Subscription mSubscription2;
    /**
     * Set in attachView and cleared by detachView once either query has been started.
     */
    private IVin view;

    public KGVINPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(IVin view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * Both subscriptions are cancelled independently. The view is nulled if either exists and left
     * as is when neither query was ever run.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
        if (mSubscription2 != null) {
            mSubscription2.unsubscribe();
            view = null;
        }
    }

    /**
     * 查询VIN值结果
     *
     * @param activity
     * @param parameters
     */
    public void getVinQueryResults(Activity activity, Map<String, String> parameters) {
        // Replaces mSubscription; getVinQueryResults2 keeps its own subscription, which detachView
        // also cancels.
        mSubscription = mDataManager.getVinQueryResults(parameters)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<KGVinQueryResults>>(activity, true, true, true) {
                    // An error with an empty message gives no callback; otherwise the view gets
                    // getVinQueryResultsFailed with no details, and any exception from it is
                    // caught and printed.
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        try {
                            if (!TextUtils.isEmpty(errorMessage) && view != null) {
                                view.getVinQueryResultsFailed();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<KGVinQueryResults> response) {
                        // A non-200 code dismisses the shared dialog, tells the view it failed,
                        // and shows the server message as a short toast.
                        if (response.getCode() == Constant.SUCCESS_200) {
                            view.getVinQueryResultsSucceed(response.getData());
                        } else {
                            CommonUtil.dismissDialog();
                            view.getVinQueryResultsFailed();
                            MyToast.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询VIN值结果
     *
     * @param activity
     * @param parameters
     */
    public void getVinQueryResults2(Activity activity, Map<String, String> parameters) {
        // Same flow as getVinQueryResults, but against getVinQueryResults2 and stored in
        // mSubscription2, so starting it does not replace the first query's subscription.
        mSubscription2 = mDataManager.getVinQueryResults2(parameters)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<KGVinQueryResults>>(activity, true, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        try {
                            if (!TextUtils.isEmpty(errorMessage) && view != null) {
                                view.getVinQueryResultsFailed();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<KGVinQueryResults> response) {
                        // Same code rule: only Constant.SUCCESS_200 counts as a result; any other
                        // code ends in the failure callback and a toast of the server message.
                        if (response.getCode() == Constant.SUCCESS_200) {
                            view.getVinQueryResultsSucceed(response.getData());
                        } else {
                            CommonUtil.dismissDialog();
                            view.getVinQueryResultsFailed();
                            MyToast.showShort(response.getMessage());
                        }
                    }
                });
    }

}
