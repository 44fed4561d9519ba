/*
 * Login view: it supplies login parameters, gets a User on success or a message and int code on
 * failure, and exposes autoLogin and exitLogin.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.User;

import java.util.Map;

/**
 * 自动登录
 */
public interface AutoLoginInterface extends MvpView {
	
	Map<String, String> getLoginParams();

	void failed(String msg, int i);

	void success(User user);

	void autoLogin();

	void exitLogin();

}
