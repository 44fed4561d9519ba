/*
 * Two request steps, sending a verification code and binding a phone, each pairing a parameter map
 * with a BaseObject success callback; failed reports an error message.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

import java.util.Map;

/**
 * 验证码发送、手机号绑定
 */
public interface BindPhoneVerifyCodeInterface extends MvpView {
	

	Map<String, String> getPhoneVerifyCodeParameters();
	void phoneVerifySuccess(BaseObject result);
	
	Map<String, String> getBindPhoneParameters();
	void bindPhoneSuccess(BaseObject result);

	void failed(String msg);
}
