package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, by watching how much of the window the
 * keyboard covers after each layout pass.
 */
public class KeyBoardHelper {

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardheight);

        void OnKeyBoardClose(int oldKeyBoardheight);
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener;
    private View rootView;
    /** Height the keyboard covered at the last layout; 0 while it is closed. */
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView == null) {
                return;
            }
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = rootView.getRootView().getHeight();
            int covered = screenHeight - visible.bottom;
            // Less than a sixth of the screen is a navigation bar, not a keyboard.
            boolean open = screenHeight > 0 && covered > screenHeight / 6;
            if (open && covered != keyboardHeight) {
                keyboardHeight = covered;
                if (onKeyBoardStatusChangeListener != null) {
                    onKeyBoardStatusChangeListener.OnKeyBoardPop(covered);
                }
            } else if (!open && keyboardHeight > 0) {
                int old = keyboardHeight;
                keyboardHeight = 0;
                if (onKeyBoardStatusChangeListener != null) {
                    onKeyBoardStatusChangeListener.OnKeyBoardClose(old);
                }
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts watching; call after setContentView.
     */
    public void onCreate() {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stops watching; call from onDestroy.
     */
    public void onDestory() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.onKeyBoardStatusChangeListener = listener;
    }
}
