/*
 * View supplies status request parameters and receives the resulting LatestOrderStatus through
 * onLoadStatusSuccess.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.LatestOrderStatus;

import java.util.Map;

/**
 * 弹窗
 */
public interface BackPopInterface extends MvpView {
	
	Map<String, String> getStatusParameters();

	void onLoadStatusSuccess(LatestOrderStatus result);

}
