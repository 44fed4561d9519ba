/*
 * Delivers a JygzBean on success, or a message string on failure.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.JygzBean;

public interface IJygzInterface extends MvpView {
    void onSuccess(JygzBean data);
    void onFailed(String msg);
}
