/*
 * View contract that supplies parameters for a status request and exposes a login-button click
 * action.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

import java.util.Map;

public interface StatusInterface extends MvpView {
    Map<String, String> getLoadStatusParams();

    void clickLoginBtn();

}
