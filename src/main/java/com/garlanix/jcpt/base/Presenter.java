/*
 * The contract for presenters bound to an MvpView from attachView until detachView.
 */
package com.garlanix.jcpt.base;

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
