/*
 * Takes its parameters from IParamInterface; the view gets a boolean account-state result or an
 * error callback.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

/**
 * 账号状态判断
 */
public interface CheckAccountStateInterface extends MvpView, IParamInterface {
	
	void showOnError();

	void showResult(boolean result);
}
