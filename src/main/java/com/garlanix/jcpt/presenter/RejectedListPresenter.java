/*
 * Loads the rejected-evaluation list for a RejectedListInterface view, both as a first page and as
 * further pages. Both loads read the same parameter map from the view and call the same
 * loadEvaluationData request, so any difference between pages must come from that map. Results go
 * to onLoadDataSuccess or onLoadMoreDataSuccess on the main thread. The two kinds of load keep
 * separate subscriptions, so a load-more can run alongside a refresh.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.viewinterface.RejectedListInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RejectedListPresenter extends BasePresenter<RejectedListInterface> {
    private RejectedListInterface mView;
    private DataManager dataManager;
    private Context mContext;
    private Subscription mSubscription;
    private Subscription mLoadMoreSubscription;

    public RejectedListPresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(RejectedListInterface view) {
        super.attachView(view);
        this.mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null)
            mSubscription.unsubscribe();
        if (mLoadMoreSubscription != null)
            mLoadMoreSubscription.unsubscribe();
    }

    /**
     * 获取评估数据列表
     */
    public void loadData() {
        checkViewAttached();
        // A null map stops the load with no request and no error.
        Map<String, String> map = mView.getRejectedListParameters();
        if (map == null) {
            return;
        }
        // Cancels an earlier first-page request and keeps only this one; loadMoreData keeps its own
        // subscription. stopLoadData and detachView cancel both.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mSubscription = dataManager.loadEvaluationData(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<EvaluationData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable e) {
                        // Errors reach the view only when the code is non-empty and a view is
                        // attached. Other failures pass silently.
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                        }
                    }

                    @Override
                    protected void showOnNext(EvaluationData newsListBean) {
                        // The data is handed on without a status check.
                        mView.onLoadDataSuccess(newsListBean);
                    }
                });
    }


    /**
     * 获取评估数据列表
     */
    public void loadMoreData() {
        // Unlike loadData, this does not cancel an earlier load-more. The new subscription
        // replaces the stored one, so only the latest can be cancelled later.
        checkViewAttached();
        Map<String, String> map = mView.getRejectedListParameters();
        if (map == null) {
            return;
        }
        // A null map from the view returns above before this point, leaving the stored load-more
        // subscription unchanged.
        mLoadMoreSubscription = dataManager.loadEvaluationData(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<EvaluationData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable e) {
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                        }
                    }

                    @Override
                    protected void showOnNext(EvaluationData dataSourcePackage) {
                        mView.onLoadMoreDataSuccess(dataSourcePackage);
                    }
                });
    }


    /**
     * Cancels the latest first-page and load-more requests. Any exception from unsubscribing is
     * printed and swallowed.
     */
    public void stopLoadData() {
        try {
            if (mSubscription != null)
                mSubscription.unsubscribe();
            if (mLoadMoreSubscription != null)
                mLoadMoreSubscription.unsubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
