/*
 * Loads source data filtered by an audit status for a SourceInterface view. The request runs on
 * the IO scheduler and is delivered on the main thread through a plain Observer, so no
 * BaseSubscribe handling applies. Only a response with Constant.SUCCESS status reaches showDatas,
 * and any other status is dropped without notice.
 */
package com.garlanix.jcpt.presenter;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.SourceData;
import com.garlanix.jcpt.viewinterface.SourceInterface;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SourcePresenter extends BasePresenter<SourceInterface> {
    private SourceInterface mView;
    private DataManager dataManager;
    private Subscription mSubscription;

    public SourcePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SourceInterface view) {
        super.attachView(view);
        this.mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }


    /**
     * Each call replaces mSubscription without cancelling the earlier one, so detachView cancels
     * only the most recent load.
     */
    public void LoadSourceData(String auditStatus) {
        checkViewAttached();
        mSubscription = dataManager.loadSourceData(auditStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SourceData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is shown as the exception's toString text, and only
                        // while a view is attached.
                        if (e != null && mView != null) {
                            mView.showError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(SourceData data) {
                        if (Constant.SUCCESS ==data.getStatus()) {
                            mView.showDatas(data);
                        }
                    }
                });
    }
}
