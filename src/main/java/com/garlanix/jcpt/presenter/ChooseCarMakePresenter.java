/*
 * Fetches car makes, models and styles through CarBrandDataHelper and routes each reply to the
 * attached IChooseCarMakeView. Each public method builds one RxJava request that runs on the io
 * scheduler and delivers on the main thread, then adds its handle to the shared composite. A reply
 * whose code equals Constant.SUCCESS_200 goes to the matching succeed callback with its data. Any
 * other code first calls CommonUtil.dismissDialog and then a failed callback. attachView must run
 * before any request, since the reply handlers read the view field it sets.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;
import com.garlanix.jcpt.ui.carbrand.CarBrandDataHelper;
import com.garlanix.jcpt.viewinterface.carbrand.IChooseCarMakeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the car make, model and style lookups. All three requests keep their handle in
 * mSubscription, so detachView cancels every one still in flight.
 */
public class ChooseCarMakePresenter extends BasePresenter<IChooseCarMakeView> {
    /**
     * Set in attachView and set to null in detachView; the error handlers check it for null before
     * calling it.
     */
    private IChooseCarMakeView view;
    private CarBrandDataHelper carBrandDataHelper;
    /**
     * Created with the presenter and shared by all three request methods, so a single clear in
     * detachView reaches every request added since the last clear.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public ChooseCarMakePresenter(CarBrandDataHelper carBrandDataHelper) {
        this.carBrandDataHelper = carBrandDataHelper;

    }
    @Override
    public void attachView(IChooseCarMakeView mvpView) {
        super.attachView(mvpView);
        view =mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if(mSubscription!=null){
            // clear unsubscribes every held request and empties the composite but leaves it
            // usable. Calling unsubscribe instead would make requests added after a later reattach
            // cancel at once.
            mSubscription.clear();
            // The view is cleared after cancelling, so an error callback that still arrives finds
            // null and its null check skips the view.
            view = null;
        }
    }

    public void getChooseCarMakeList(Activity mContext, Map<String, String> map){
        // Every call adds a new entry, and finished requests stay in the composite until
        // detachView clears it. In RxJava 1, subscribeOn acts on the source's subscription
        // wherever it sits in the chain, so the request still runs on io although observeOn comes
        // first.
        mSubscription.add(carBrandDataHelper.getCarMake(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<ChooseCarMake>>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String str, Throwable e) {
                        // Any exception thrown by the view callback is caught and printed here, so
                        // it does not propagate out of the subscriber.
                        try {
                            // Only a non-empty message with a view still attached triggers the
                            // failure callback; an empty message leaves the view untouched.
                            if(!TextUtils.isEmpty(str)&& view !=null){
                                view.getStyleMakeInfoFailed();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }

                    @Override
                    protected void showOnNext(BaseResponse<ChooseCarMake> chooseCarMakeBaseResponse) {
                        // The branch tests the code for equality with Constant.SUCCESS_200, so
                        // every other code, whatever its value, takes the failure path.
                        if(chooseCarMakeBaseResponse.getCode()==Constant.SUCCESS_200){
                            view.getStyleMakeInfoSucceed(chooseCarMakeBaseResponse.data);
                        }else {
                            // The failure path dismisses the dialog before notifying the view; the
                            // success path never calls dismissDialog.
                            CommonUtil.dismissDialog();
                            view.getStyleMakeInfoFailed();
                        }
                    }
                }));
    }

    public void getStyleModelInfo(Activity mContext,Map<String,String> map){
        // Model lookup with the same threading and composite bookkeeping as getChooseCarMakeList;
        // a success reply goes to getStyleModelInfoSucceed.
        mSubscription.add(carBrandDataHelper.getCarModel(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<ChooseStyleModeResult>>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String str, Throwable e) {
                        try {
                            if(!TextUtils.isEmpty(str)&& view !=null){
                                view.getStyleMakeInfoFailed();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<ChooseStyleModeResult> chooseStyleModeResultBaseResponse) {
                        if(chooseStyleModeResultBaseResponse.getCode()==Constant.SUCCESS_200){
                            view.getStyleModelInfoSucceed(chooseStyleModeResultBaseResponse.data);
                        }else {
                            CommonUtil.dismissDialog();
                            view.getStyleModelInfoFailed();
                        }

                    }
                }));
    }

    public void getStyleInfo(Activity mContext,Map<String,String> map){
        // Style lookup built the same way as the other two requests; its handle joins the same
        // composite, so detachView cancels it together with them.
        mSubscription.add(carBrandDataHelper.getStyle(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<ChooseStyleResult>>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String str, Throwable e) {
                        try {
                            if(!TextUtils.isEmpty(str)&& view !=null){
                                view.getStyleMakeInfoFailed();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<ChooseStyleResult> chooseStyleResultBaseResponse) {
                        if(chooseStyleResultBaseResponse.getCode()==Constant.SUCCESS_200){
                            view.getStyleInfoSucceed(chooseStyleResultBaseResponse.data);
                        }else {
                            CommonUtil.dismissDialog();
                            view.getStyleInfoFailed();
                        }
                    }
                }));
    }
}
