/*
 * Single callback that delivers the BaseObject result of a phone-number change.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

/**
 * 更换手机号
 */
public interface ChangePhoneInterface extends MvpView {
	
	void showResult(BaseObject result);

}
