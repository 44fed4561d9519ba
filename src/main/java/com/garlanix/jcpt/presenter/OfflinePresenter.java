/*
 * Presenter that uploads offline task data taken from an OffineEditInterface view and hands the
 * server's reply back to that view. The DataManager is fetched in attachView, so
 * upLoadOfflineTaskData may only be called after attaching. The request runs on the io scheduler
 * and reports on the main thread.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.OffineEditInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflinePresenter extends BasePresenter<OffineEditInterface> {
    /**
     * Replaced by each upload, so detachView cancels only the latest one.
     */
    private Subscription mSubscription;
    private DataManager mDataManager;
    private OffineEditInterface mvpView;
    private Context mContext;

    public OfflinePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(OffineEditInterface mvpView) {
        super.attachView(mvpView);
        this.mvpView = mvpView;
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void upLoadOfflineTaskData() {
        // The view's parameters are sent as given, with no signing or encryption step and no
        // network check before the request.
        Map<String, String> params = mvpView.getMyParams();
        mSubscription = mDataManager.upLoadOfflineTaskData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, true, true, true) {

                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        if (!TextUtils.isEmpty(errorMsg) && mvpView != null) {
                            mvpView.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject data) {
                        // The reply is passed on without checking any status code; the view
                        // decides what it means.
                        mvpView.showResult(data);
                    }
                });
    }
}
