/*
 * View contract for a paged list of EvaluationData: it supplies request parameters and gets the
 * first page and further pages through separate callbacks.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.EvaluationData;

import java.util.Map;

public interface RejectedListInterface extends MvpView{
    void onLoadDataSuccess(EvaluationData bean);
    void onLoadMoreDataSuccess(EvaluationData bean);
    Map<String, String> getRejectedListParameters();
}
