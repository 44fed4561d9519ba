/*
 * Runs two requests for a ChangeAccountPwdInterface view: a change of account password and a count
 * of subordinate accounts. Both methods return early when no view is attached, read their
 * parameters from the view's getMyParams, and run on the io scheduler with delivery on the main
 * thread. Each method stores its own subscription field, so both requests can be in flight at
 * once. A password result is handed to showResult without inspection. A count response is split on
 * Constant.SUCCESS into showCount, or into showError followed by showOnError.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.SubAccountCount;
import com.garlanix.jcpt.viewinterface.ChangeAccountPwdInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeAccountPwdPresenter extends BasePresenter<ChangeAccountPwdInterface> {

    private DataManager mDataManager;


    private ChangeAccountPwdInterface mView;

    private Subscription mSubscription;

    private Subscription mCountSubscription;

    private Context mContext;

    public ChangeAccountPwdPresenter(DataManager dataManager, Context mContext) {
        this.mDataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(ChangeAccountPwdInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each method keeps its own subscription field, and both are cancelled here.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mCountSubscription != null) {
            mCountSubscription.unsubscribe();
        }
    }

    public void changeAccountPassword() {

        // With no view attached there are no parameters to read, so the call does nothing.
        if (mView == null)
            return;

        // Only the password change checks for a network first; getSubordinatesCount has no such
        // check.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        Map<String, String> params = mView.getMyParams();

        mSubscription = mDataManager.changeAccountPwd(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // An empty error message produces neither the log line nor a view
                        // callback.
                        if(!TextUtils.isEmpty(e) && mView!=null) {
                            Log.e("LOGTAG","change account pwd onError");
                            mView.showError(e);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        if(mView!=null && baseObject!=null) {
                            // The BaseObject is passed on without its status being checked, so the
                            // view decides what counts as success.
                            mView.showResult(baseObject);
                        }
                    }
                });

    }

    public void getSubordinatesCount(){

        if (mView == null)
            return;

        Map<String, String> params = mView.getMyParams();

        // Using a separate field keeps this request from replacing the password request's
        // subscription.
        mCountSubscription = mDataManager.getSubordinatesCount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<SubAccountCount>(mContext,true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        if(!TextUtils.isEmpty(e) && mView!=null) {
                            Log.e("LOGTAG","change account pwd onError");
                            // A transport error calls only showOnError and passes no message,
                            // unlike a failed status below.
                            mView.showOnError();
                        }
                    }

                    @Override
                    protected void showOnNext(SubAccountCount baseObject) {
                        if(mView!=null && baseObject!=null) {
                            // Status is compared with Constant.SUCCESS, and only a match reaches
                            // showCount.
                            if (baseObject.getStatus() == Constant.SUCCESS) {

                                mView.showCount(baseObject);
                            } else {
                                // A failed status first shows the server message and then signals
                                // the error state, so the view receives both calls in that order.
                                mView.showError(baseObject.getMsg());
                                mView.showOnError();
                            }
                        }
                    }
                });
    }
}
