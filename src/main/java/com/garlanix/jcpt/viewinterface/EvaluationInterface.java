/*
 * View supplies evaluation request parameters; the first load arrives through onLoadDataSuccess
 * and later loads through onLoadMoreDataSuccess, both as EvaluationData.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.EvaluationData;

import java.util.Map;

/**
 * 获取评论
 */
public interface EvaluationInterface extends MvpView {
	
	Map<String, String> getEvaluationParameters();

	void onLoadDataSuccess(EvaluationData result);

	void onLoadMoreDataSuccess(EvaluationData result);

}
