/*
 * Fetches the special configuration and checks whether the special picture resources need
 * updating, using parameters supplied by the attached SpecialConfigInterface. Both requests use
 * RxThreadUtil.normalSchedulers and plain Subscribers, so results and failures go straight to view
 * callbacks with no toasts or dialogs. A failure of either request is reported through the same
 * onLoadSpecialResourcesError callback, so the callback alone does not tell which request failed.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.PicZipData;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.viewinterface.SpecialConfigInterface;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Presenter that loads the special configuration. Its subscriptions are stored, and detachView
 * cancels them.
 */
public class SpecialConfigPresenter extends BasePresenter<SpecialConfigInterface> {
    private static final String TAG = "SpecialConfigPresenter";
    /**
     * Set in attachView and never cleared here. The callbacks below call it without a null check.
     */
    private SpecialConfigInterface mView;
    private Context context;
    private DataManager dataManager;
    /**
     * Each field holds only the latest request of its kind, because a repeated call overwrites it.
     */
    private Subscription mConfigSubscription;
    private Subscription mZipSubscription;

    @Override
    public void attachView(SpecialConfigInterface view) {
        super.attachView(view);
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Both requests are cancelled first, and only then does the base class detach run.
        if (mConfigSubscription != null) {
            mConfigSubscription.unsubscribe();
        }
        if (mZipSubscription != null) {
            mZipSubscription.unsubscribe();
        }
        super.detachView();
    }

    public SpecialConfigPresenter(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    public void loadSpecialConfiguration() {
        // The view's map is passed to the request as is, with no null check as in the other
        // presenters.
        Map<String, String> stringMap = mView.getSpecialConfigParams();
        mConfigSubscription = dataManager.loadSpecialConfiguration(stringMap)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new Subscriber<SpecialConfiguration>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onLoadSpecialResourcesError();
                    }

                    @Override
                    public void onNext(SpecialConfiguration s) {
                        mView.onLoadSpecialConfigSuccess(s);
                    }
                });
    }

    /**
     * Asks the server with the view's resource parameters (cached picture resource version)
     * whether the special picture resources are current; the answer reaches
     * onLoadSpecialResourcesSuccess, a failure onLoadSpecialResourcesError.
     */
    public void isUpdataZip() {
        Map<String, String> params = mView.getSpecialResourcesParams();
        mZipSubscription = dataManager.isUpdataZip(params)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new Subscriber<PicZipData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onLoadSpecialResourcesError();
                    }

                    @Override
                    public void onNext(PicZipData data) {
                        // Either success constant counts. For example, status SUCCESS_200 calls
                        // onLoadSpecialResourcesSuccess, while a null response or any third value
                        // calls onLoadSpecialResourcesError, just as a network error does.
                        if (data != null && (data.getStatus() == Constant.SUCCESS || data.getStatus() == Constant.SUCCESS_200)) {
                            mView.onLoadSpecialResourcesSuccess();
                        } else {
                            mView.onLoadSpecialResourcesError();
                        }
                    }
                });
    }
}
