/*
 * Fetches the product-type configuration and reports it to a generic ICommonInterface view. Both
 * outcomes are tagged with request id 1001, so a view that serves several requests can tell them
 * apart. getProductTypeConfig sends an encrypted, otherwise empty parameter map through
 * DataManager on the io scheduler and delivers results on the Android main thread. attachView
 * stores the view the callbacks use, and detachView unsubscribes the stored request.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductPresenter extends BasePresenter<ICommonInterface<ProductTypeData>> {

    private final DataManager mDataManager;
    private Subscription mSubscription;
    private Context mContext;
    /**
     * Raw-typed copy of the attached view that the callbacks use; it is set in attachView.
     */
    private ICommonInterface mView;

    public ProductPresenter(DataManager dataManager, Context context) {
        mDataManager = dataManager;
        mContext = context;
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

    public void getProductTypeConfig() {
        Map<String, String> params = new HashMap<>();
        // No request fields are added, so only what EncryptNewUtils.encryptParams returns for an
        // empty map is sent; the returned map replaces the local one.
        params = EncryptNewUtils.encryptParams(params);
        mSubscription = mDataManager.getProductTypeConfig(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<ProductTypeData>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable throwable) {
                        // Failures without a code are dropped. Otherwise the view gets the code
                        // twice: once as a displayed error and once through onError with id 1001.
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                            mView.onError(1001, code);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<ProductTypeData> response) {
                        // isResponseSuccess decides the branch. On failure the server message is
                        // shown and onSuccess is not called.
                        if (isResponseSuccess(response)) {
                            mView.onSuccess(1001, response.data);
                        } else {
                            mView.showError(response.getMessage());
                        }
                    }
                });
    }
}
