/*
 * Loads pages of system notifications and the unread message total, and marks messages read,
 * handing each result to the attached SystemMessageInterface view. Each request gets an Observable
 * from DataManager, runs it on the IO scheduler, and delivers on the Android main thread to a
 * BaseSubscribe subclass, which routes failures to showError and results to a view callback. The
 * two paging methods take their parameters from the view and call checkViewAttached first, so
 * attachView must come before them. detachView cancels the stored subscriptions.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;
import com.garlanix.jcpt.viewinterface.SystemMessageInterface;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 系统消息
 */
public class SystemMessagePresenter extends BasePresenter<SystemMessageInterface> {

    /**
     * Handed to every BaseSubscribe this presenter creates and used nowhere else.
     */
    private Context mContext;
    private DataManager dataManager;
    private SystemMessageInterface mView;
    /**
     * Each request method except loadMoreData overwrites this field, so detachView cancels only the
     * most recently started of them; loadMoreData keeps mLoadMoreSubscription, which detachView
     * also cancels.
     */
    private Subscription mSubscription;
    private Subscription mLoadMoreSubscription;

    public SystemMessagePresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(SystemMessageInterface view) {
        super.attachView(view);
        // Kept in a field so the anonymous subscribers below can reach the view.
        mView = view;
    }

    @Override
    public void detachView() {
        // The base detach runs first; unsubscribing then stops any request still in flight from
        // calling back into the view.
        super.detachView();
        if (null != mSubscription) {
            mSubscription.unsubscribe();
        }
        if (null != mLoadMoreSubscription) {
            mLoadMoreSubscription.unsubscribe();
        }
    }

    public void loadData() {
        checkViewAttached();
        Map<String, String> messageParameters = mView.getMessageParameters();
        // A null map means the view has nothing to request with; the method returns without a
        // request or an error message.
        if (messageParameters == null) {
            return;
        }

        // subscribeOn moves the network call to the IO scheduler wherever it sits in the chain,
        // while observeOn makes the callbacks run on the main thread, where the view may touch its
        // widgets.
        mSubscription = dataManager.loadSystemNotifyData(messageParameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<SystemNotifyBean>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        // Errors with an empty message are dropped silently, as are errors that
                        // arrive after mView is null.
                        if (!TextUtils.isEmpty(message) && mView != null) {
                            mView.showError(message);
                        }
                    }

                    @Override
                    protected void showOnNext(SystemNotifyBean baseResponse) {
                        mView.onLoadDataSuccess(baseResponse);
                    }
                });
    }

    /**
     * Same request and parameter source as loadData. Only the success callback differs, and the
     * subscription field, so a load-more does not replace the handle loadData left in
     * mSubscription.
     */
    public void loadMoreData() {
        checkViewAttached();
        Map<String, String> messageParameters = mView.getMessageParameters();
        if (messageParameters == null) {
            return;
        }

        mLoadMoreSubscription = dataManager.loadSystemNotifyData(messageParameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<SystemNotifyBean>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        if (!TextUtils.isEmpty(message) && mView != null) {
                            mView.showError(message);
                        }
                    }

                    @Override
                    protected void showOnNext(SystemNotifyBean baseResponse) {
                        mView.onLoadMoreDataSuccess(baseResponse);
                    }
                });
    }

    //get messageNum
    public void getSystemNotifyNumber() {
        // The total request carries no caller parameters: an empty map goes through
        // EncryptNewUtils.encryptParams before sending. Unlike the paging methods, this one makes
        // no checkViewAttached call.
        Map<String, String> stringMap = new HashMap<>();
        mSubscription = dataManager.getMsgTotal(EncryptNewUtils.encryptParams(stringMap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<MessageTotal>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        if (!TextUtils.isEmpty(message) && mView != null) {
                            mView.showError(message);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<MessageTotal> data) {
                        // Only the payload of the response envelope reaches the view.
                        mView.onSystemMessageNum(data.data);
                    }
                });
    }
    //set messageReaded
    public void sendReadMessage(Map<String,String> params){
        // The caller's params are sent as given, with no encryption step in this method.
        mSubscription=dataManager.setMessageReaded(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<PushMessageBean>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        if (!TextUtils.isEmpty(message) && mView != null) {
                            mView.showError(message);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<PushMessageBean> baseResponse) {
                        // Success is only logged; the view gets no callback when the message is
                        // marked read.
                        LogUtil.e(TAG,baseResponse.getMessage());
                    }
                });
    }

}
