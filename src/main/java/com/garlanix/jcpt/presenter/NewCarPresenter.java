/*
 * Presenter that fetches the list of car fuel types and checks a parameter set, reporting both to
 * an ICarFuelInterface view. attachView also caches the view in mView. getOilFuelTypeEnum signs
 * its parameters and reports through mView, while checkParamsSYC reads the view back through
 * getMvpView in every callback. Both requests run on background schedulers, deliver on the Android
 * main thread, and store their Subscription in the one mSubscription field, which detachView
 * cancels.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarFuelBean;
import com.garlanix.jcpt.viewinterface.ICarFuelInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarPresenter extends BasePresenter<ICarFuelInterface> {
    /**
     * Holds only the most recently started request; starting another request replaces the
     * reference, so detachView cancels that latest one.
     */
    private Subscription mSubscription;
    private final DataManager mDataManager;
    private Context mContext;
    /**
     * Cached copy of the view set in attachView; detachView does not clear it, only the base class
     * is told to detach.
     */
    private ICarFuelInterface mView;


    public NewCarPresenter(DataManager dataManager, Context context) {
        mDataManager = dataManager;
        mContext = context;
    }

    @Override
    public void attachView(ICarFuelInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }


    //    获取燃料类型
    public void getOilFuelTypeEnum(Map<String, String> params, Boolean isShow) {
        // A null map is replaced with a new one; a non-null map is changed in place, so the
        // caller's map comes back holding the public parameters and the sign.
        if (params == null) {
            params = new HashMap<>();
        }
        checkViewAttached();
        // Offline calls stop here after showing a fixed network-failure message, before params are
        // changed or any request is made.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        params.putAll(EncryptNewUtils.generatePublicParams());
        // The sign is computed after the public parameters are merged, so it covers them, and
        // before "sign" itself is added, so the sign value is not part of its own input.
        String sign = EncryptNewUtils.getMD5Sign(params);
        params.put("sign", sign);
        mSubscription = mDataManager.getOilFuelTypeEnum(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<List<CarFuelBean>>>(mContext, isShow, true, true) {

                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (!TextUtils.isEmpty(errorMsg) && mView != null) {
                            mView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<CarFuelBean>> data) {
                        // Only a response code equal to Constant.SUCCESS_200 passes data.data to
                        // the view; any other code shows the server's message instead.
                        if (Constant.SUCCESS_200 == data.getCode()) {
                            mView.onSuccess(data.data);
                        } else {
                            mView.showError(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs only when a view is attached; otherwise the call does nothing and mSubscription keeps
     * its old value. It uses the DataManager singleton, not the injected mDataManager.
     */
    public void checkParamsSYC(Map<String, String> parameter) {
        if (getMvpView() != null) {
            mSubscription = DataManager.getInstance()
                    .checkParamsSYC(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<BaseResponse>(mContext, false, true, true) {
                        @Override
                        protected void showOnError(String errorMsg, Throwable e) {
                            if (NewCarPresenter.this.getMvpView() != null) {
                                NewCarPresenter.this.getMvpView().showError(errorMsg);
                            }
                        }

                        @Override
                        protected void showOnNext(BaseResponse o) {
                            // A null response or a detached view drops the result without any
                            // call; success calls onSYCParamSuccess with no data.
                            if (NewCarPresenter.this.getMvpView() != null && o != null) {
                                if (Constant.SUCCESS_200 == o.getCode()) {
                                    NewCarPresenter.this.getMvpView().onSYCParamSuccess();
                                } else {
                                    NewCarPresenter.this.getMvpView().showError(o.getMessage());
                                }
                            }
                        }
                    });
        }
    }
}
