/*
 * View contract that supplies statistics request parameters and receives either StatisticsData or
 * a signal to show an error layout.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.StatisticsData;

import java.util.Map;

public interface StatisticInterface extends MvpView{
    void onLoadDataSuccess(StatisticsData bean);
    void showErrorLayout();
    Map<String, String> getStatisticParameters();
}
