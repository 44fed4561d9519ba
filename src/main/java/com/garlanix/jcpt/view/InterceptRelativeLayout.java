/*
 * RelativeLayout that passes every ACTION_DOWN reaching its intercept check to an optional
 * listener and, while isIntercept is true, takes the gesture away from its children.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    public boolean isIntercept = false;

    IClickListener iClickListener;

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, and each other
     * constructor here ends in it.
     */
    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public InterceptRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (iClickListener != null) {
                iClickListener.onClick(event);
            }
        }
        // True sends the rest of the gesture to this layout's own onTouchEvent and ACTION_CANCEL
        // to the child that had it; false leaves children to handle it.
        return isIntercept;
    }


    public void setOnCustomClickListener(IClickListener clickListener) {
        this.iClickListener = clickListener;
    }

    public interface IClickListener {
        void onClick(MotionEvent ex);
    }
}
