/*
 * A presenter base that holds its MvpView only through a WeakReference between attachView and
 * detachView. It offers pre-request checks that return false and close the view's loading dialog
 * when the network flag is off or the parameters are empty.
 */
package com.garlanix.jcpt.base;

import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BasePresenter<T extends MvpView> implements Presenter<T> {


    protected String TAG = getClass().getName();
    /**
     * Weak, so the presenter does not keep a destroyed activity in memory. Null means detached.
     */
    private WeakReference<T> mMvpView;

    @Override
    public void attachView(T mvpView) {
        mMvpView = new WeakReference<>(mvpView);
    }

    @Override
    public void detachView() {
        if (mMvpView != null) {
            mMvpView = null;
        }
    }

    public boolean isViewAttached() {
        // This checks the reference holder only. The view itself may already have been collected,
        // in which case getMvpView returns null.
        return mMvpView != null;
    }

    public T getMvpView() {

        // Call only while attached: after detachView the holder is null and this call throws a
        // NullPointerException.
        return mMvpView.get();
    }

    public void checkViewAttached() {
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to the Presenter");
        }
    }

    public boolean checkSubmitInfo(Map<String, String> map) {
        // The order matters. Detached returns false before any view access. Being offline or
        // having an empty map (per StringUtil.isEmpty) dismisses the dialog and returns false.
        if (!isViewAttached()) {
            return false;
        }
        if (!AppContext.isNetWork) {
            if (mMvpView.get() != null) {
                mMvpView.get().dismissDialog();
            }
            return false;
        }
        if (StringUtil.isEmpty(map)) {
            if (mMvpView.get() != null) {
                mMvpView.get().dismissDialog();
            }
            return false;
        }
        return true;
    }

    public boolean checkSubmitInfoWithNoDialog(Map<String, String> map) {
        // Only AppContext.isNetWork is checked here, without the attachment test, so it must be
        // called while a view is attached.
        if (!AppContext.isNetWork) {
            if (mMvpView.get() != null) {
                mMvpView.get().dismissDialog();
            }
            return false;
        }
        return true;
    }


}
