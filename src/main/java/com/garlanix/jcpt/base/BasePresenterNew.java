/*
 * The same weak-reference presenter base as BasePresenter, but typed to MvpViewNew and not
 * implementing the Presenter interface. Its pre-request checks dismiss the view's dialog and
 * return false when offline or when the submitted map is empty.
 */
package com.garlanix.jcpt.base;

import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BasePresenterNew<T extends MvpViewNew> {


    protected String TAG = getClass().getName();
    /**
     * Held weakly so the presenter doesn't keep the view alive. It is null before attachView and
     * after detachView.
     */
    private WeakReference<T> mMvpView;

    public void attachView(T mvpView) {
        mMvpView = new WeakReference<>(mvpView);
    }

    public void detachView() {
        if (mMvpView != null) {
            mMvpView = null;
        }
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public T getMvpView() {

        // Throws a NullPointerException if called after detachView. It returns null once the
        // weakly held view has been collected.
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
        // The first failing test decides the result. A detached view returns false silently, while
        // offline or empty parameters also close the loading dialog.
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
        // Skips the attachment and map checks. Being offline is the only reason it returns false.
        if (!AppContext.isNetWork) {
            if (mMvpView.get() != null) {
                mMvpView.get().dismissDialog();
            }
            return false;
        }
        return true;
    }


}
