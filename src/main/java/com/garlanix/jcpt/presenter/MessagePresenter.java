/*
 * Loads pages of message data for a MessageInterface view. loadData and loadMoreData run the same
 * loadMessageData request with parameters the view supplies. They differ only in the view callback
 * they call and the Subscription field they fill, so a refresh and a load-more can run side by
 * side. Requests run on the IO scheduler and report on the main thread.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.MessageData;
import com.garlanix.jcpt.viewinterface.MessageInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageInterface> {

    /**
     * Context handed to every BaseSubscribe this presenter creates.
     */
    private Context mContext;
    private DataManager dataManager;
    private MessageInterface mView;
    private Subscription mSubscription;
    private Subscription mLoadMoreSubscription;

    public MessagePresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.mContext = context;
    }


    @Override
    public void attachView(MessageInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
    }

    /**
     * 加载数据
     */
    public void loadData(){
        // checkViewAttached comes before the view is asked for parameters; a null map ends the
        // call with no request and no message to the view.
        checkViewAttached();
        Map<String, String> parameters = mView.getMessageParameters();
        if(parameters==null)
            return;
        // loadData and loadMoreData keep separate subscriptions; detachView cancels both.
        mSubscription = dataManager.loadMessageData(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<MessageData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        // Errors with an empty message do not reach the view; others go to
                        // showError.
                        if (!TextUtils.isEmpty(errorMessage) && mView != null) {

                            mView.showError(errorMessage);
                        }
                    }


                    @Override
                    protected void showOnNext(MessageData response) {

                        mView.onLoadDataSuccess(response);
                    }
                });

    }

    /**
     * Paging is not tracked here: the request is identical to loadData, and only the parameters
     * the view returns make it differ.
     */
    public void loadMoreData(){
        checkViewAttached();
        Map<String, String> parameters = mView.getMessageParameters();
        if(parameters==null)
            return;
        mLoadMoreSubscription = dataManager.loadMessageData(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<MessageData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        if (!TextUtils.isEmpty(errorMessage) && mView != null) {

                            mView.showError(errorMessage);
                        }
                    }


                    @Override
                    protected void showOnNext(MessageData response) {

                        // Results go to onLoadMoreDataSuccess instead of onLoadDataSuccess; errors
                        // use the same showError path as loadData.
                        mView.onLoadMoreDataSuccess(response);

                    }
                });

    }
}
