/*
 * View supplies parameters for a login-status request and exposes clickLoginBtn as an action.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

import java.util.Map;

/**
 * 获取登录状态
 */
public interface AutoStatusInterface extends MvpView {
	
	Map<String, String> getLoadStatusParams();

	void clickLoginBtn();

}
