/*
 * An Activity base for the MVP pattern. A subclass supplies its presenter through createPresenter.
 * onCreate binds the presenter to this activity, and onDestroy unbinds it.
 */
package com.garlanix.jcpt.base;

import android.os.Bundle;

public abstract class BaseMVPActivity<V extends MvpView, T extends BasePresenter> extends BaseActivity implements MvpView {


    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so BaseActivity's setup has finished before the presenter
        // is built. A null presenter is allowed and skips attachView.
        mPresenter = createPresenter();

        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
    }

    public abstract T createPresenter();


    @Override
    protected void onDestroy() {
        if (this.mPresenter != null) {
            // The view is detached before super.onDestroy, so the presenter can no longer reach
            // the activity while it is torn down.
            this.mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

}
