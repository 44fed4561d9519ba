/*
 * Loads the home page summary and the product type list for the home screen. Both methods read
 * their parameters from the view, then stop with a fixed message when AppContext.isNetWork is
 * false. The home request also stops when checkSubmitInfoWithNoDialog rejects its parameters. Each
 * request runs off the main thread, delivers on the main thread and keeps its own handle, which
 * detachView cancels. The home request reports failures through showError plus onHomeDataError,
 * while the product type request uses a plain Subscriber and turns a throwable into a message with
 * HttpExceptionUtils.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.HttpExceptionUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.viewinterface.HomeActivityInterface;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeActivityInterface> {

    private HomeActivityInterface mView;
    private Context mContext;
    private DataManager mDataManager;
    private Subscription mSubscription;
    private Subscription mProductTypeSubscription;

    public HomePresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(HomeActivityInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mProductTypeSubscription != null) {
            mProductTypeSubscription.unsubscribe();
        }
    }

    public void getMainPageInfo() {
        // The params are read before the network check, so getTotalCountParams runs even when no
        // request follows.
        Map<String, String> mParams = mView.getTotalCountParams();
        if(!AppContext.isNetWork){
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // A false result from checkSubmitInfoWithNoDialog ends the call without a request, and
        // mSubscription keeps its old handle.
        if (!checkSubmitInfoWithNoDialog(mParams)) {
            return;
        }
        mSubscription = mDataManager.getMainPageInfo(mParams).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribe<MainPage>(mContext, false, true, true) {
            @Override
            protected void showOnError(String str, Throwable e) {
                if (!TextUtils.isEmpty(str) && mView != null) {
                    e.printStackTrace();
                    mView.showError(str);
                }
                // onHomeDataError runs on every error, including those whose empty message skips
                // showError.
                mView.onHomeDataError();
            }

            @Override
            protected void showOnNext(MainPage mainPage) {
                if (isResponseSuccess(mainPage)) {
                    mView.success(mainPage);
                } else {
                    // The message joins the server's msg and status with a colon; for example, msg
                    // "fail" with status 500 gives "fail:500", followed by onHomeDataError.
                    mView.showError(mainPage.getMsg() + ":" + mainPage.getStatus());
                    mView.onHomeDataError();
                }

            }
        });
    }

    /**
     * Loads the product types with the view's status parameters and hands them to
     * loadStatusSuccess; a failure reaches showError.
     */
    public void loadProductType(Context context) {
        Map<String, String> params = mView.getLoadStatusParams();
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        // A plain Subscriber is used here instead of BaseSubscribe, so errors are turned into text
        // by HttpExceptionUtils.FilterHttpException rather than by a showOnError handler.
        mProductTypeSubscription = mDataManager.loadProductType(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProductTypeData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.showError(HttpExceptionUtils.FilterHttpException(e));
                }
            }

            @Override
            public void onNext(ProductTypeData data) {
                // The view is checked before delivery, so a result arriving after the view is gone
                // is dropped.
                if (mView != null) {
                    mView.loadStatusSuccess(data);
                }
            }
        });
    }
}
