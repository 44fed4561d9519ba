package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while its first page loads. It has three states:
 * loading (spinner shown), error (MyErrorLayout with a reload button) and gone.
 * startLoadData shows the spinner, loadDataSuccess and hideLoading hide the view,
 * loadDataError shows the error page. A reload tap switches back to loading and calls the
 * listener.
 */
public class LoadingView extends FrameLayout {

    private LinearLayout loadingLayout;
    private MyErrorLayout errorLayout;
    private MyErrorLayout.ReloadClickLintener reloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);

        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        loadingLayout.addView(progressBar, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(0xFF999999);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
        loadingLayout.addView(loadingText, textParams);
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorLayout = new MyErrorLayout(context);
        errorLayout.setVisibility(GONE);
        errorLayout.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                startLoadData();
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        addView(errorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the spinner over the content.
     */
    public void startLoadData() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Data arrived: the view gets out of the way.
     */
    public void loadDataSuccess() {
        setVisibility(GONE);
    }

    /**
     * The load failed: shows the error page with its reload button.
     */
    public void loadDataError() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    /**
     * Hides the view without reporting anything.
     */
    public void hideLoading() {
        setVisibility(GONE);
    }

    public void setReloadListener(MyErrorLayout.ReloadClickLintener reloadListener) {
        this.reloadListener = reloadListener;
    }
}
