/*
 * Loads the province list and the cities under a parent id, passing each list to the attached
 * CitySelectInterface. Both request methods go through the same gate. They call checkViewAttached,
 * return with no request when StringUtil.isEmpty reports the parameter map empty, and show a fixed
 * message through showError and return when AppContext.isNetWork is false. A successful response
 * goes to showSuccess or showCitySuccess, a failed response goes to showFalied, and an error with
 * a non-empty message goes to showError.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CityBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.viewinterface.CitySelectInterface;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the province list and for cities under a parent id. The province request is
 * held in mSubscription and the city request in mCitySubscription.
 */
public class CitySelectPresenter extends BasePresenter<CitySelectInterface> {
    private CitySelectInterface mView;
    private final DataManager mDataManager;
    private Subscription mSubscription;
    private Subscription mCitySubscription;
    private Context mContext;

    public CitySelectPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(CitySelectInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // isUnsubscribed is checked so that a request that has already finished or been cancelled
        // is not unsubscribed again.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        if(mCitySubscription != null && !mCitySubscription.isUnsubscribed()){
            mCitySubscription.unsubscribe();
        }
    }

    /**
     * Each call replaces mSubscription without cancelling the previous handle, so detachView
     * reaches only the most recent province request.
     */
    public void GetAreaCityProvince(Map<String,String> mParams) {
        checkViewAttached();
      if(StringUtil.isEmpty(mParams)){
          return;
      }
      // The network flag is read before any request is built; when it is false, no subscription is
      // created and the field keeps its old handle.
      if(!AppContext.isNetWork){
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // The operators here are in the opposite order from GetAreaCityByParentId, which in RxJava
        // 1 has the same effect: the request runs on io and the callbacks run on the main thread.
        mSubscription = mDataManager.GetAreaCityProvince(mParams).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<List<CityBean>>>(mContext,false,true,true) {
                    @Override
                    protected void showOnError(String str,Throwable e) {
                        if(!TextUtils.isEmpty(str)&&mView!=null){
                            mView.showError(str);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<CityBean>> response) {
                        // isResponseSuccess picks the branch; a response that fails it reaches
                        // showFalied, which receives no message.
                        if(isResponseSuccess(response)){
                            mView.showSuccess(response.data);
                        }else{
                            mView.showFalied();
                        }

                    }
                });
    }

    public void GetAreaCityByParentId(Map<String,String> mParams){
        checkViewAttached();
        if(StringUtil.isEmpty(mParams)){
            return;
        }
        if(!AppContext.isNetWork){
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // Stored apart from the province handle, so a city request never overwrites it and
        // detachView can cancel both.
        mCitySubscription = mDataManager.GetAreaCityByParentId(mParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseResponse<List<CityVo>>>(mContext,false,true,true) {
                    @Override
                    protected void showOnError(String str,Throwable e) {
                        if(!TextUtils.isEmpty(str)){
                            mView.showError( str);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<CityVo>> response) {
                        if(isResponseSuccess(response)){
                            mView.showCitySuccess(response.data);
                        }else{
                            mView.showFalied();
                        }
                    }
                });
    }
}
