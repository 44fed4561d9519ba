/*
 * Single callback that carries a message string when an add succeeds.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

public interface IHGAddView extends MvpView {
    void onAddSuccess(String msg);
}
