/*
 * View contract for the login screen: the presenter pulls login and verification-code request
 * parameters from the view and reports results through the two success callbacks, and it declares
 * integer IDs for those two calls.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpViewNew;
import com.garlanix.jcpt.data.vo.User;

import java.util.Map;

public interface MainActivityInterface<T extends BaseObject> extends MvpViewNew<T> {
    public static final int METHOD_ID_LOGIN = 10001;
    public static final int METHOD_ID_VERIFYCODE = 10002;

    void autoLogin();

    void exitLogin();

    Map<String, String> getLoginParams();

    Map<String, String> getPhoneVerifyCodeParameters();

    void onLoginSuccess(User data);

    void onGetCodeSuccess(BaseObject data);

}
