/*
 * Loads a car or order detail record and performs three order actions, closeOrder, chongFa and
 * deleteOrder, for a CarDetailsInterface view. DataManager is obtained in attachView, so every
 * request method needs attachView first. All four methods store their request in one
 * mSubscription, so detachView cancels only the most recent one. The three actions report success
 * through the same closeOrder view callback, and a non-success status only shows a toast.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarDetailsPresenter extends BasePresenter<CarDetailsInterface> {
    private CarDetailsInterface mvpView;
    private DataManager mDataManager;
    private Context mContext;
    private Subscription mSubscription;

    public CarDetailsPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(CarDetailsInterface mvpView) {
        super.attachView(mvpView);
        this.mvpView = mvpView;
        // The DataManager is fetched at attach time rather than in the constructor. A request
        // method called before attachView would find mDataManager null.
        mDataManager = DataManager.getInstance();
    }


    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null){
            mSubscription.unsubscribe();

        }
    }

    /**
     * The detail request takes a single parameter string. Its errors switch the view to an error
     * layout instead of showing a message.
     */
    public void loadDetail(String offerParams) {
        mSubscription= mDataManager.loadDetailData(offerParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails18>(mContext,false,false,false) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        // An empty error string leaves the view unchanged.
                        if (!TextUtils.isEmpty(error)) {
                            if (mvpView != null) {
                                mvpView.showErrorLayout();
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(CarDetails18 bean) {
                        if (bean.getStatus() == Constant.SUCCESS) {
                            mvpView.showDetails(bean);
                        } else {
                            // On a non-success status the message is only toasted. The view is not
                            // told, so no error layout appears.
                            MyToast.showShort(bean.getMsg());
                        }
                    }

                });
    }

    /**
     * A success, judged by Constant.SUCCESS, is passed to the view's closeOrder callback, and any
     * other status is toasted.
     */
    public void closeOrder(String ids) {
        mSubscription = mDataManager.closeOrder(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            if (mvpView != null) {
                                mvpView.showError(error);
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject bean) {
                        if (bean.getStatus() == Constant.SUCCESS) {
                            mvpView.closeOrder(bean);
                        } else {
                            MyToast.showShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Success follows the same path as closeOrder and calls the view's closeOrder callback, so the
     * view cannot tell these two actions apart by the callback alone.
     */
    public void chongFa(String orderNo) {
        mSubscription = mDataManager.chongFa(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            if (mvpView != null) {
                                mvpView.showError(error);
                                // On a non-empty error the view shows the message and then
                                // dismisses its dialog. An empty error does neither.
                                mvpView.dismissDialog();
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject bean) {
                        if (bean.getStatus() == Constant.SUCCESS) {
                            mvpView.closeOrder(bean);
                        } else {
                            MyToast.showShort(bean.getMsg());
                        }
                    }

                });
    }

    /**
     * Deletion shares the closeOrder success callback and the dialog-dismissing error path used by
     * chongFa.
     */
    public void deleteOrder(String orderId) {
        mSubscription =  mDataManager.deleteOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            if (mvpView != null) {
                                mvpView.showError(error);
                                mvpView.dismissDialog();
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject bean) {
                        if (bean.getStatus() == Constant.SUCCESS) {
                            mvpView.closeOrder(bean);
                        } else {
                            MyToast.showShort(bean.getMsg());
                        }
                    }

                });
    }
}
