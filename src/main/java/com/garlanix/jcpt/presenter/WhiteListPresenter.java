/*
 * Queries the white list and checks parameters for an attached WhiteListInterface. It keeps no
 * view field: every step reads getMvpView() again, and each public method returns early when no
 * view is attached. Requests go through DataManager.getInstance(), run on the io scheduler and
 * deliver results on the main thread. Each call overwrites mSubscription, which detachView
 * cancels.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WhiteListPresenter extends BasePresenter<WhiteListInterface> {

    private Subscription mSubscription;
    private Context mContext;

    /**
     * Only the Context is stored; it is passed on to each BaseSubscribe.
     */
    public WhiteListPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void detachView() {
        super.detachView();

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Parameters are taken from the view through getMyParams, so nothing is sent until a view is
     * attached.
     */
    public void queryWhiteList() {
        if (getMvpView() == null) {
            return;
        }
        mSubscription = DataManager.getInstance().queryWhiteList(getMvpView().getMyParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<VinWhiteListEntity>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // The view is checked again on delivery because it may have been detached
                        // while the request was running.
                        if (getMvpView() != null) {
                            getMvpView().showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(VinWhiteListEntity vinAuthorWhiteList) {
                        // A null entity is dropped, so the view hears neither success nor error
                        // for it.
                        if (getMvpView() != null && vinAuthorWhiteList != null) {
                            getMvpView().onCompleted(vinAuthorWhiteList);
                        }
                    }
                });
    }

    /**
     * The caller supplies the parameter map, and a non-null response goes to onKGParamSuccess.
     */
    public void checkParamsKG(Map<String, String> map) {
        if (getMvpView() == null) {
            return;
        }
        mSubscription = DataManager.getInstance().checkParamsKG(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseResponse>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse baseInfo) {
                        if (getMvpView() != null && baseInfo != null) {
                            getMvpView().onKGParamSuccess(baseInfo);
                        }
                    }
                });
    }

    /**
     * Same flow as checkParamsKG but sends the map through DataManager.checkParams; its response
     * is also delivered to onKGParamSuccess.
     */
    public void checkParams(Map<String, String> map) {
        if (getMvpView() == null) {
            return;
        }
        mSubscription = DataManager.getInstance().checkParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseResponse>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse baseInfo) {
                        if (getMvpView() != null && baseInfo != null) {
                            getMvpView().onKGParamSuccess(baseInfo);
                        }
                    }
                });
    }


}
