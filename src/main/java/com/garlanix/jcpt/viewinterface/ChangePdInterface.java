/*
 * Single callback that delivers the BaseObject result of a password change.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

/**
 * 修改密码
 */
public interface ChangePdInterface extends MvpView {
	
	void showResult(BaseObject result);

}
