package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-area page shown when a request failed: a message and a "reload" button. The screen shows
 * or hides it with setVisibility; a tap on the button (or anywhere on the page) calls the reload
 * listener. The page swallows touches so the content behind it cannot be used while it shows.
 */
public class MyErrorLayout extends LinearLayout {

    private TextView tvMessage;
    private TextView tvReload;
    private ReloadClickLintener reloadClickLintener;

    public MyErrorLayout(Context context) {
        this(context, null);
    }

    public MyErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);

        float density = getResources().getDisplayMetrics().density;

        tvMessage = new TextView(context);
        tvMessage.setText("网络请求失败，请检查网络后重试");
        tvMessage.setTextColor(0xFF999999);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvReload = new TextView(context);
        tvReload.setText("重新加载");
        tvReload.setTextColor(0xFF3F80E2);
        tvReload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvReload.setGravity(Gravity.CENTER);
        int padH = (int) (24 * density);
        int padV = (int) (8 * density);
        tvReload.setPadding(padH, padV, padH, padV);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(4 * density);
        border.setStroke(Math.max(1, (int) density), 0xFF3F80E2);
        tvReload.setBackground(border);
        LayoutParams reloadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        reloadParams.topMargin = (int) (16 * density);
        addView(tvReload, reloadParams);

        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadClickLintener != null) {
                    reloadClickLintener.onReload();
                }
            }
        };
        tvReload.setOnClickListener(reload);
        setOnClickListener(reload);
    }

    /**
     * Sets the listener called when the user asks to load again.
     */
    public void setOnReloadClickLintener(ReloadClickLintener reloadClickLintener) {
        this.reloadClickLintener = reloadClickLintener;
    }

    public interface ReloadClickLintener {
        void onReload();
    }
}
