/*
 * Loads city id information for a parameter map and reports the outcome to an ICommonInterface
 * view under request code 1007. loadCityInfo encrypts the parameters, cancels any earlier request
 * and keeps the new handle in mSubscription. A success delivers the data, and a failed response or
 * an error with a message delivers a message, both tagged with 1007.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CityIdVo;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityPresenter extends BasePresenter<ICommonInterface<CityIdVo>> {
    /**
     * Raw-typed copy of the view set in attachView; both reply handlers check it for null before
     * use.
     */
    private ICommonInterface mView;
    private Context mContext;
    private final DataManager mDataManager;
    private Subscription mSubscription;

    public CityPresenter(DataManager mDataManager,Context context) {
        this.mDataManager=mDataManager;
        this.mContext=context;
    }

    @Override
    public void attachView(ICommonInterface mvpView) {
        super.attachView(mvpView);
        mView=mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each new call cancels the previous request, so this cancels the only one still running.
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
    }

    public void loadCityInfo(Map<String, String> mParams){
      // The caller's map is sent only in the form returned by EncryptNewUtils.encryptParams, never
      // as passed in.
      Map<String, String> params=  EncryptNewUtils.encryptParams(mParams);
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }

        // Assigning the new handle after the unsubscribe above keeps at most one city request
        // alive per presenter.
        mSubscription=mDataManager.loadCityInfo(params).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(new BaseSubscribe<BaseResponse<CityIdVo>>(mContext,false,true,true) {
        @Override
        protected void showOnError(String str,Throwable e) {
            if(!TextUtils.isEmpty(str)&&mView!=null){
                mView.onError(1007, str);
            }
        }

        @Override
        protected void showOnNext(BaseResponse<CityIdVo> cityIdVoBaseResponse) {
            // When isResponseSuccess fails, the response's own message is reported through
            // onError, even though the transport succeeded.
            if(isResponseSuccess(cityIdVoBaseResponse)&&mView!=null){
                mView.onSuccess(1007,cityIdVoBaseResponse.data);
            }else if(mView!=null){
                mView.onError(1007,cityIdVoBaseResponse.getMessage());
            }

        }
    });
    }
}
