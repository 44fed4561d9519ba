/*
 * Loads account-management data for a ManageAccountInterface view. loadAccountData reads the
 * request parameters from the view, fetches a ManageAccountBean on the IO scheduler, and hands it
 * back on the main thread as either data or an error message. detachView cancels the request and
 * drops the view.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.ManageAccountBean;
import com.garlanix.jcpt.viewinterface.ManageAccountInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：管理账号的presenter
 */
public class ManageAccountPresenter extends BasePresenter<ManageAccountInterface> {
    private DataManager dataManager;
    private ManageAccountInterface mView;
    private Subscription mSubscription;

    public ManageAccountPresenter(DataManager dataManager, AppContext appContext) {
        this.dataManager = dataManager;
    }


    @Override
    public void attachView(ManageAccountInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            // mView is cleared only when a request was started; otherwise the view stays
            // referenced after detach.
            mView = null;
        }
    }

    /**
     * 加载管理账号接口的数据
     */
    public void loadAccountData(Activity context) {
        // mView is read without checkViewAttached, so this must run between attachView and
        // detachView.
        Map<String, String> myparams = mView.getMyParams();
        mSubscription = dataManager.getManageAccountData(myparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<ManageAccountBean>(context, true, true, true) {

                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        if (!TextUtils.isEmpty(errorMessage) && mView != null) {
                            mView.getDatafailed(errorMessage);
                        }
                    }

                    @Override
                    protected void showOnNext(ManageAccountBean response) {
                        // The bean itself is the response, checked through getStatus against
                        // Constant.SUCCESS; a failure dismisses the shared dialog before reporting
                        // getMsg.
                        if (response.getStatus() == Constant.SUCCESS) {
                            mView.getDatasuccess(response);
                        } else {
                            CommonUtil.dismissDialog();
                            mView.getDatafailed(response.getMsg());
                        }
                    }
                });

    }
}
