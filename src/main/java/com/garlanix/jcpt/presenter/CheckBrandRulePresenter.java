/*
 * Loads the brand selection rule, a BrandSelectConfig, through DataManager.CheckRule and hands it
 * to an IBrandRuleInterface view. loadBrandRule runs its request with
 * RxThreadUtil.normalSchedulers. A code equal to Constant.SUCCESS sends the config to
 * onBrandRuleSuccess. Other codes close the shared dialog and show the server message as a toast,
 * and transport errors go to onBrandRuleFailed.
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
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;
import com.garlanix.jcpt.viewinterface.carbrand.IBrandRuleInterface;

import java.util.Map;

import rx.Subscription;

public class CheckBrandRulePresenter extends BasePresenter<IBrandRuleInterface> {

    private final DataManager mDataManager;


    /**
     * This is the presenter's own copy of the view, set in attachView and cleared in detachView.
     */
    private IBrandRuleInterface view;

    private Subscription mSubscription;


    public CheckBrandRulePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    @Override
    public void attachView(IBrandRuleInterface mvpView) {
        super.attachView(mvpView);
        view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // The view is set to null only when a subscription exists, so it keeps its reference if no
        // rule was ever requested.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }

    /**
     * Each call cancels the previous request and replaces mSubscription, so the latest request is cancelled on detach.
     */
    public void loadBrandRule(Activity activity, Map<String, String> params) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mDataManager.CheckRule(params).compose(RxThreadUtil.normalSchedulers()).
                subscribe(new BaseSubscribe<BaseResponse<BrandSelectConfig>>(activity, true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // The try block stops an exception thrown by the view's failure callback
                        // from leaving the error handler.
                        try {
                            if (!TextUtils.isEmpty(e) && view != null) {
                                view.onBrandRuleFailed(e);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<BrandSelectConfig> response) {
                        // The payload is read with getData only when the code matches
                        // Constant.SUCCESS.
                        if (response.getCode() == Constant.SUCCESS) {
                            view.onBrandRuleSuccess(response.getData());
                        } else {
                            // For any other code the view gets no callback: the dialog is
                            // dismissed and the message is shown in a short toast.
                            CommonUtil.dismissDialog();
                            MyToast.showShort(response.getMessage());
                        }
                    }
                });
    }
}
