package com.garlanix.jcpt.base;

/**
 * The callbacks presenters use to report failures and to show or hide a loading dialog.
 */
public interface MvpView {
    //请求失败
    void showError(String errorMsg);

    void showDialog();

    void dismissDialog();
}
