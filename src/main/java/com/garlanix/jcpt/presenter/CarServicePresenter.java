/*
 * Loads the list of car service items for an ICommonInterface view, and every callback is tagged
 * with the request code 1000. getCarServiceEnum completes a parameter map, adds the public
 * parameters and an MD5 sign, and subscribes on the io scheduler with results delivered on the
 * Android main thread. A server code of SUCCESS_200 sends the item list to onSuccess. Both a
 * different code and a transport error go to onError with the message.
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
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarServicePresenter extends BasePresenter<ICommonInterface<CarServiceBean>> {

    private final DataManager mDataManager;

    /**
     * This is a raw-typed copy of the attached view, and the request callbacks read it.
     */
    private ICommonInterface mView;

    private Subscription mSubscription;

    /**
     * The constructor stores this context, and it is handed to BaseSubscribe for each request.
     */
    private Context mContext;

    public CarServicePresenter(DataManager dataManager, Context mContext) {
        this.mDataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(ICommonInterface mvpView) {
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

    public void getCarServiceEnum(Map<String, String> params, Boolean isDialog) {
        // A null map is replaced with an empty HashMap, so callers with no extra parameters may
        // pass null. A non-null map is changed in place by the puts below.
        if (null == params)
            params = new HashMap<>();

        // checkViewAttached from BasePresenter runs before the offline check below, which reads
        // mView.
        checkViewAttached();

        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // The order matters: the public parameters are merged first so the sign computed next
        // covers them, and sign is added last so it is not part of its own input.
        params.putAll(EncryptNewUtils.generatePublicParams());
        params.put("sign", EncryptNewUtils.getMD5Sign(params));


        mSubscription = mDataManager.getCarServiceEnum(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<List<CarServiceBean.CarServiceItem>>>(mContext, isDialog, true, true) {

                    @Override
                    protected void showOnError(String e, Throwable throwable) {
                        // An empty error message is dropped, and no callback is made once mView is
                        // null.
                        if (!TextUtils.isEmpty(e) && null != mView) {
                            mView.onError(1000, e);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<CarServiceBean.CarServiceItem>> carServiceBean) {
                        if (Constant.SUCCESS_200 == carServiceBean.getCode()) {
                            mView.onSuccess(1000, carServiceBean.data);
                        } else {
                            mView.onError(1000, carServiceBean.getMessage());
                        }
                    }
                });
    }

}
