package com.garlanix.jcpt.base;

/**
 * The view contract that BaseSubscribeNew and BasePresenterNew call for the dialog and failure
 * text.
 */
public interface MvpViewNew<T> {
    void showDialog();

    void dismissDialog();

    void failed(String errorMsg);

}
