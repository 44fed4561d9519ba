// Stand-in for CRLayout (com.mylhyl.crlayout: pull-to-refresh lists with load-more footer): base with refresh and load state.
package com.mylhyl.crlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around one scrolling view. Pull-down refreshes through the
 * OnRefreshListener; reaching the end of the list asks the OnListLoadListener for the next page
 * until setLoadCompleted(true). A new refresh clears the completed state.
 */
public abstract class SwipeRefreshAdapterView<T extends View> extends SwipeRefreshLayout {

    public interface OnListLoadListener {
        void onListLoad();
    }

    /** Texts of the load-more footer. */
    public static class LoadConfig {
        private CharSequence loadCompletedText = "没有更多数据了";

        public void setLoadCompletedText(CharSequence text) {
            loadCompletedText = text;
        }

        public CharSequence getLoadCompletedText() {
            return loadCompletedText;
        }
    }

    private final LoadConfig loadConfig = new LoadConfig();
    private OnRefreshListener userRefreshListener;
    private OnListLoadListener onListLoadListener;
    private boolean enabledLoad = true;
    private boolean loading;
    private boolean loadCompleted;

    public SwipeRefreshAdapterView(Context context) {
        this(context, null);
    }

    public SwipeRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchRefresh();
            }
        });
    }

    /** The scrolling view inside this layout. */
    public abstract T getScrollView();

    /** Called whenever the loading or completed state changes, to update the footer. */
    protected abstract void onLoadStateChanged();

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        userRefreshListener = listener;
    }

    public void setOnListLoadListener(OnListLoadListener listener) {
        onListLoadListener = listener;
        onLoadStateChanged();
    }

    public LoadConfig getLoadConfig() {
        return loadConfig;
    }

    /** Shows the refresh spinner in the given colours and refreshes as a pull-down would. */
    public void autoRefresh(@ColorRes int... colorResIds) {
        if (colorResIds != null && colorResIds.length > 0) {
            setColorSchemeResources(colorResIds);
        }
        setRefreshing(true);
        dispatchRefresh();
    }

    private void dispatchRefresh() {
        loadCompleted = false;
        loading = false;
        onLoadStateChanged();
        if (userRefreshListener != null) {
            userRefreshListener.onRefresh();
        }
    }

    public void setEnabledLoad(boolean enabled) {
        enabledLoad = enabled;
        onLoadStateChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        onLoadStateChanged();
    }

    public void setLoadCompleted(boolean completed) {
        loadCompleted = completed;
        if (completed) {
            loading = false;
        }
        onLoadStateChanged();
    }

    protected boolean isLoadEnabled() {
        return enabledLoad && onListLoadListener != null;
    }

    protected boolean isLoading() {
        return loading;
    }

    protected boolean isLoadCompleted() {
        return loadCompleted;
    }

    /** Starts loading the next page when the list has reached its end and nothing else runs. */
    protected void requestLoadMore() {
        if (!isLoadEnabled() || loading || loadCompleted || isRefreshing()) {
            return;
        }
        loading = true;
        onLoadStateChanged();
        onListLoadListener.onListLoad();
    }
}
