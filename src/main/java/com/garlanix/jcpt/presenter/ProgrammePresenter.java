/*
 * Loads ProgrammeData from two DataManager endpoints, getPicProgramme and getYGPicProgramme, and
 * handles both the same way. Each first checks the AppContext.isNetWork flag; when it is false, it
 * shows a fixed network-failure message and returns without making a request. Otherwise the
 * request runs on a new thread and results come back on the Android main thread. A code equal to
 * Constant.SUCCESS_200 passes the data to the view's success method, while any other code or any
 * error becomes a showError message. Both methods write the same mSubscription field, which
 * detachView unsubscribes.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.viewinterface.IProgrammeInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgrammePresenter extends BasePresenter<IProgrammeInterface> {

    private DataManager mDataManager;
    private IProgrammeInterface mView;

    /**
     * Holds only the most recently started request. Each call to either loader replaces it, so
     * detachView unsubscribes that last one.
     */
    private Subscription mSubscription;
    private Context mContext;

    public ProgrammePresenter(DataManager dataManager, Context context) {
        mDataManager = dataManager;
        mContext = context;
    }

    @Override
    public void attachView(IProgrammeInterface mvpView) {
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

    public void getPicProgramme(Map<String, String> params) {
        // mView is used here without a null check, so attachView must have been called before
        // either loader.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        mSubscription = mDataManager.getPicProgramme(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseResponse<ProgrammeData>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable throwable) {
                        // Errors with an empty message are ignored; otherwise the stack trace is
                        // printed and the message is shown.
                        if (!TextUtils.isEmpty(msg) && mView != null) {
                            throwable.printStackTrace();
                            mView.showError(msg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<ProgrammeData> baseObjectResponse) {
                        if (baseObjectResponse.getCode() == Constant.SUCCESS_200) {
                            mView.success(baseObjectResponse.data);
                        } else {
                            // Non-success responses show the message and the code joined by a
                            // colon; for example, message "fail" with code 500 gives "fail:500".
                            mView.showError(baseObjectResponse.getMessage() + ":" + baseObjectResponse.getCode());
                        }
                    }
                });
    }


    public void getYGPicProgramme(Map<String, String> params) {
        // Same offline check and callbacks as getPicProgramme; only the DataManager endpoint
        // differs.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        mSubscription = mDataManager.getYGPicProgramme(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseResponse<ProgrammeData>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable throwable) {
                        if (!TextUtils.isEmpty(msg) && mView != null) {
                            throwable.printStackTrace();
                            mView.showError(msg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<ProgrammeData> baseObjectResponse) {
                        if (baseObjectResponse.getCode() == Constant.SUCCESS_200) {
                            mView.success(baseObjectResponse.data);
                        } else {
                            mView.showError(baseObjectResponse.getMessage() + ":" + baseObjectResponse.getCode());
                        }
                    }
                });
    }
}
