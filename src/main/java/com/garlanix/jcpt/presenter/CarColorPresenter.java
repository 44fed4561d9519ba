/*
 * Fetches the colour options for a car programme and returns the list to an ICommonInterface view.
 * The int overload wraps the id as programmeId and delegates to the map overload. The map overload
 * adds public parameters and an MD5 signature, then calls DataManager.getColorEnum on the io
 * scheduler. A code equal to Constant.SUCCESS_200 delivers the data through onSuccess, and any
 * other code shows the response message.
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
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarColorPresenter extends BasePresenter<ICommonInterface<List<CarColorBean>>> {

    private final DataManager mDataManager;
    private Context mContext;
    private Subscription mSubscription;
    /**
     * The field uses the raw ICommonInterface type, so the payload passed to onSuccess is not
     * type-checked against List<CarColorBean> here.
     */
    private ICommonInterface mView;

    public CarColorPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(ICommonInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void getColorEnum(int carId, boolean isShowDialog) {
        Map<String, String> valuesMap = new HashMap<>();
        // The id is turned into a string by concatenation; for example, 42 becomes "42".
        valuesMap.put("programmeId", "" + carId);
        getColorEnum(valuesMap, isShowDialog);
    }

    /**
     * 获取颜色枚举，请求参数附加公共参数和签名
     */
    public void getColorEnum(Map<String, String> valuesMap, Boolean isShowDialog) {
        // A null map is replaced with a fresh one. A non-null map from the caller is modified in
        // place, because public parameters and the sign are added to it.
        if (valuesMap == null) {
            valuesMap = new HashMap<>();
        }
        checkViewAttached();
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        // The public parameters must be added before the sign is computed, so that the signature
        // covers them together with the caller's entries. An entry added after the getMD5Sign call
        // would fall outside the signature.
        valuesMap.putAll(EncryptNewUtils.generatePublicParams());
        valuesMap.put("sign", EncryptNewUtils.getMD5Sign(valuesMap));

        mSubscription = mDataManager.getColorEnum(valuesMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<List<CarColorBean>>>(mContext, isShowDialog, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            if (mView != null) {
                                mView.showError(error);
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<CarColorBean>> baseResponse) {
                        // Success is decided by the numeric response code, not by a status field.
                        if (Constant.SUCCESS_200 == baseResponse.getCode()) {
                            mView.onSuccess(1003, baseResponse.data);
                        } else {
                            mView.showError(baseResponse.getMessage());
                        }
                    }
                });
    }
}
