/*
 * Single callback that tells the view to move on to its next step.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

/**
 * 极速模式开单
 */
public interface IQuickTask extends MvpView {

    void toNextStep();

}
