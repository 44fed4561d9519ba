/*
 * Fetches the photo configuration data and passes it to an attached ICommonInterface view.
 * getYGHasPicProgramme turns null input into an empty map and calls checkViewAttached. It stops
 * with an error message when AppContext reports no network. Otherwise it encrypts the parameters
 * through EncryptNewUtils before calling DataManager. The request runs on the io scheduler and the
 * result arrives on the main thread.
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
import com.garlanix.jcpt.data.vo.YGphotoData;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:照片配置Presenter
 */

public class YGPicConfigPresenter extends BasePresenter<ICommonInterface<YGphotoData>> {

    private Context mContext;
    private final DataManager mDataManager;
    /**
     * Raw-typed copy of the view set in attachView; the callbacks below use it.
     */
    private ICommonInterface mView;
    private Subscription mSubscription;


    public YGPicConfigPresenter(DataManager mDataManager, Context mContext) {
        this.mDataManager = mDataManager;
        this.mContext = mContext;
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

    public void getYGHasPicProgramme(Map<String, String> params){
        if (params == null){
            params = new HashMap<>();
        }
        checkViewAttached();
        // Without network the view gets an error message and no request is made, so onError is not
        // called in this case.
        if (!AppContext.isNetWork ){
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        mSubscription = mDataManager
                .getYGHasPicProgramme(EncryptNewUtils.encryptParams(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<YGphotoData>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // An error with an empty message is not reported at all; otherwise the
                        // view gets both showError and onError.
                        if (!TextUtils.isEmpty(errorMsg) && mView != null) {
                            mView.showError(errorMsg);
                            // The same tag, 1004, is passed to onError and onSuccess so the view
                            // can pair either outcome with this request.
                            mView.onError(1004, errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<YGphotoData> baseInfo) {
                        // Any code other than SUCCESS_200 only shows the server message; neither
                        // onSuccess nor onError is called.
                        if (Constant.SUCCESS_200 == baseInfo.getCode()) {
                            mView.onSuccess(1004, baseInfo.data);
                        } else {
                            mView.showError(baseInfo.getMessage());
                        }
                    }
                });
    }


}
