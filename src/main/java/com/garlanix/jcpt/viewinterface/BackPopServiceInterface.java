/*
 * View supplies request parameters and receives the loaded BackPopData through
 * onLoadBackDataSuccess.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.BackPopData;

import java.util.Map;

/**
 * 获取上回弹窗数据
 */
public interface BackPopServiceInterface extends MvpView {
	
	Map<String, String> getParameters();

	void onLoadBackDataSuccess(BackPopData result);

}
