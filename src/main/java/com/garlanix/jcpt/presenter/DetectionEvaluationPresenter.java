/*
 * Loads evaluation data for a list view, either as a refresh or as a further page, and hands the
 * results to EvaluationInterface callbacks. Parameters come from the view's
 * getEvaluationParameters or from the caller, and a null map ends the call without a request.
 * Refresh results are tagged with an order type parsed from the request's isShowAll value before
 * they reach onLoadDataSuccess. Load-more results go to onLoadMoreDataSuccess untagged. Every
 * request runs on the io scheduler and delivers on the main thread.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.ui.fragment.order.RejectedListFragment;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter that loads evaluation data. Both loadData overloads write mSubscription and
 * loadMoreData writes mLoadMoreSubscription, so stopLoadData and detachView cancel the last
 * refresh and the last load-more started.
 */
public class DetectionEvaluationPresenter extends BasePresenter<EvaluationInterface> {

    private EvaluationInterface mView;
    private Context mContext;
    private DataManager dataManager;
    private Subscription mSubscription;
    private Subscription mLoadMoreSubscription;
    /**
     * Package-private raw Observable that holds the source of the latest refresh from either
     * loadData overload; loadMoreData uses a local variable instead.
     */
    Observable observable;

    public DetectionEvaluationPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(EvaluationInterface mvpView) {
        super.attachView(mvpView);
        mView =mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        if(mLoadMoreSubscription != null){
            mLoadMoreSubscription.unsubscribe();
        }
    }

    public void loadData(){
        checkViewAttached();
        // The parameters are read from the view at call time, and the reply handler captures this
        // map, so the isShowAll value used for tagging is the one actually sent.
        Map<String,String> mParams = mView.getEvaluationParameters();
        if(mParams==null){
            return;
        }
         observable = dataManager.loadEvaluationData(mParams);
        mSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<EvaluationData>(mContext,false,true,true) {
                    @Override
                    protected void showOnError(String str,Throwable e) {
                        // When the view is a RejectedListFragment, addCount runs on every error,
                        // including those with an empty message that skip showError.
                        if(mView!=null&& mView instanceof RejectedListFragment){
                            ((RejectedListFragment)mView).addCount();
                        }
                        if(!TextUtils.isEmpty(str)&& mView !=null){
                            mView.showError(str);
                        }
                    }

                    @Override
                    protected void showOnNext(EvaluationData mEvaluationData) {
                        if(mEvaluationData!=null){
                            // For example, a request sent with isShowAll "1" gets its result
                            // tagged with NumberUtil.parseInt("1"), whatever parameters later
                            // requests use.
                            mEvaluationData.setOrderType(NumberUtil.parseInt(mParams.get("isShowAll")));
                        }
                        // A null result still reaches onLoadDataSuccess; only the tagging step is
                        // skipped.
                        mView.onLoadDataSuccess(mEvaluationData);
                    }
                });
    }

    public void loadData(final Map<String,String> mParams){
        checkViewAttached();
        if(mParams==null){
            return;
        }
        observable = dataManager.loadEvaluationData(mParams);
         mSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<EvaluationData>(mContext, false,true,true) {
                    @Override
                    protected void showOnError(String str,Throwable e) {
                        // Every error first delivers a null result through onLoadDataSuccess, so
                        // the view sees an empty load even when the message is empty and showError
                        // is skipped.
                        mView.onLoadDataSuccess(null);
                        if(!TextUtils.isEmpty(str)&& mView !=null){
                            mView.showError( str);
                        }
                    }

                    @Override
                    protected void showOnNext(EvaluationData evaluationData) {
                        if(evaluationData!=null){
                            evaluationData.setOrderType(NumberUtil.parseInt(mParams.get("isShowAll")));
                        }
                        mView.onLoadDataSuccess(evaluationData);
                    }
                });

    }

    public void loadMoreData(){
        checkViewAttached();
        Map<String,String> mParams = mView.getEvaluationParameters();
        if(mParams==null){
            return;
        }
        // A local variable is used here, so the observable field keeps pointing at the last
        // refresh source.
        Observable observable = dataManager.loadEvaluationData(mParams);
        mLoadMoreSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<EvaluationData>(mContext, false,true,true) {
                    @Override
                    protected void showOnError(String str,Throwable e) {
                        if(!TextUtils.isEmpty(str)&& mView !=null){
                            mView.showError(str);
                        }
                    }

                    @Override
                    protected void showOnNext(EvaluationData evaluationData) {
                        // The page is passed on as received, without the isShowAll tagging that
                        // the refresh paths apply.
                        mView.onLoadMoreDataSuccess(evaluationData);
                    }
                });


    }

    /**
     * Each cancel has its own try block, so an exception while cancelling the refresh is printed
     * and the load-more request is still cancelled.
     */
    public void stopLoadData(){
        if(mSubscription != null){
            try {
                mSubscription.unsubscribe();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        if(mLoadMoreSubscription != null){
            try {
                mLoadMoreSubscription.unsubscribe();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
