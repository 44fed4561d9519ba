/*
 * Loads statistics for a StatisticInterface view using the parameter map the view supplies. The
 * request runs on the IO scheduler and its result arrives on the main thread through a plain
 * Observer. The data goes to onLoadDataSuccess without any status check. Errors are shown as the
 * exception's toString text when a view is attached.
 */
package com.garlanix.jcpt.presenter;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.StatisticsData;
import com.garlanix.jcpt.viewinterface.StatisticInterface;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatisticPresenter extends BasePresenter<StatisticInterface> {
    private StatisticInterface mView;
    private DataManager dataManager;
    private Subscription mSubscription;

    public StatisticPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(StatisticInterface view) {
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
     * 获取统计数据
     */
    public void loadData() {
        checkViewAttached();
        Map<String, String> map =mView.getStatisticParameters();
        // A null map ends the call before any request, so the stored subscription stays unchanged.
        if (map==null){
            return;
        }
        // Each call overwrites mSubscription without cancelling the earlier request, so two
        // overlapping loads can both deliver results.
        mSubscription = dataManager.loadStatisticData(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StatisticsData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null && mView != null) {
                            mView.showError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(StatisticsData data) {
                        mView.onLoadDataSuccess(data);
                    }
                });
    }

}
