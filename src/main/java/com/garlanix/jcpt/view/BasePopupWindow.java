/*
 * Shows a tip as two child PopupWindows, an arrow and a text box, both dropped below the same
 * anchor view. The outer window forwards its outside-touch setting to both children and dismisses
 * any child still showing when it is dismissed itself. setContent and getContextHeight work on the
 * text view inside the content child. A key listener can be attached to a view so Back closes the
 * tip.
 */
package com.garlanix.jcpt.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;

/**
 * 带箭头的原因提示框
 */
public class BasePopupWindow extends PopupWindow {
    private OnDismissListener mOnDismissListener;
    /**
     * Both children are built in the constructor. The null checks elsewhere cover overrides that
     * run before that has happened.
     */
    private PopupWindow topArrow, popWindowContent;
    private Context mContext;
    private float mShowAlpha = 0.88f;
    /**
     * Kept so that switching outside-touch on again can reapply the last background given.
     */
    private Drawable mBackgroundDrawable;
    private TextView tvReason;

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (popWindowContent != null) {
            popWindowContent.setOutsideTouchable(touchable);
        }
        if (topArrow != null) {
            topArrow.setOutsideTouchable(touchable);
        }
        // The stored drawable, a transparent ColorDrawable by default, is applied only while
        // outside touches are enabled, and the background is cleared otherwise.
        if (touchable) {
            if (this.mBackgroundDrawable == null) {
                this.mBackgroundDrawable = new ColorDrawable(0);
            }

            super.setBackgroundDrawable(this.mBackgroundDrawable);
        } else {
            super.setBackgroundDrawable((Drawable) null);
        }

    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Only stores the drawable and reapplies it through setOutsideTouchable. A background set
        // while outside touches are off is therefore kept but not shown until they are turned on.
        this.mBackgroundDrawable = background;
        this.setOutsideTouchable(this.isOutsideTouchable());
    }

    public BasePopupWindow(Context mContext) {
        // Must be assigned before the children are built, because generatePopupWindow inflates
        // through getContext().
        this.mContext = mContext;
        initBasePopupWindow();
    }

    private void initBasePopupWindow() {
        topArrow = generatePopupWindow(R.layout.layout_arrow_top);
        popWindowContent = generatePopupWindow(R.layout.layout_popup_content);
        // setContent and getContextHeight both depend on this view from the content layout.
        tvReason = (TextView) popWindowContent.getContentView().findViewById(R.id.tv_reason_content);
    }

    /**
     * 设置提示框的内容
     */
    public void setContent(String content) {
        tvReason.setText(content);
    }

    /**
     * 构造实例
     *
     * @param resLayout 弹窗需要的xml文件
     */
    private PopupWindow generatePopupWindow(int resLayout) {
        // Each child is wrap-content with a transparent background and ignores outside touches
        // until setOutsideTouchable(true) is called on the outer window.
        PopupWindow popWindow = new PopupWindow(getContext());
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(resLayout, null);
        popWindow.setContentView(view);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(false);
        return popWindow;
    }

    /**
     * 显示窗体
     */
    public void showPopupWindow(View parentView) {
        // Example: for an anchor 200 px wide, the arrow drops 100 px right of the anchor's left
        // edge, under its middle. The text box drops at the left edge, 8 dp lower.
        int xOff = parentView.getWidth() / 2;
        topArrow.showAsDropDown(parentView, xOff, 0);
        popWindowContent.showAsDropDown(parentView, 0, ScreenUtils.dip2px(getContext(), 8));
    }

    /**
     * 获取内容的高度
     */
    public int getContextHeight() {
        // measure(0, 0) passes unspecified specs, so this is the height the text wants with no
        // width limit. It can differ from the height the text has once laid out.
        tvReason.measure(0, 0);
        return tvReason.getMeasuredHeight();
    }

    @Override
    public void setContentView(View contentView) {
        // A null view is ignored, and the view is measured first so its size is known when the
        // window takes it.
        if (contentView != null) {
            contentView.measure(0, 0);
            super.setContentView(contentView);
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        // Children are dismissed only if showing, so calling this more than once is harmless.
        super.dismiss();
        if (topArrow != null && topArrow.isShowing()) {
            topArrow.dismiss();
        }
        if (popWindowContent != null && popWindowContent.isShowing()) {
            popWindowContent.dismiss();
        }

    }

    /**
     * 设置监听
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        // The listener is attached to the content child, not to this outer window, so it fires
        // when that child is dismissed.
        popWindowContent.setOnDismissListener(listener);
    }

    /**
     * 渐变背景
     */
    private ValueAnimator showAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, mShowAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        animator.setDuration(360);
        return animator;
    }

    private ValueAnimator dismissAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(mShowAlpha, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        animator.setDuration(320);
        return animator;
    }

    public void addKeyListener(View view) {
        // onKey sees both the down and up events of Back. The down event dismisses, so the up
        // event finds nothing showing and is passed on.
        if (view != null) {
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is consumed only while this window or one of its child popups is
                    // showing. Other keys pass through.
                    if (isShowing() || (topArrow != null && topArrow.isShowing())
                            || (popWindowContent != null && popWindowContent.isShowing())) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                dismiss();
                                return true;

                        }

                    }
                    return false;
                }
            });
        }
    }

    private void setWindowBackgroundAlpha(float alpha) {
        // The context given to the constructor must be an Activity, or this cast throws.
        Activity activity = (Activity) getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }
}
