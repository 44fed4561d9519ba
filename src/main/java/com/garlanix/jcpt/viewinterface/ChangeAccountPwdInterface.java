/*
 * Takes its parameters from IParamInterface's getMyParams and adds three callbacks: a
 * password-change BaseObject result, a SubAccountCount, and an error with no arguments.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.SubAccountCount;

/**
 * 子账号修改密码
 */
public interface ChangeAccountPwdInterface extends MvpView, IParamInterface {

	void showOnError();

	void showResult(BaseObject result);

	void showCount(SubAccountCount result);
}
