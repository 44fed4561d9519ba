/*
 * Attaches one custom on-screen keyboard view to a container, shows it when an EditText is
 * touched, and hides it when a tap lands above it. initKeyBoard has to run first, because
 * keyBoardListener, isCustomKeyBoardShow and closeCustomKeyBoard all read the static keyboard it
 * creates. An attach-state listener clears that static when the container detaches and puts it
 * back on reattach. Each touch-down reports the keyboard's measured height through IViewUpHeight
 * so the caller can shift its content. An InterceptRelativeLayout container also gets a tap
 * listener that hides the keyboard and calls ICloseKey.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garlanix.jcpt.view.CustomKeyBoardView;
import com.garlanix.jcpt.view.InterceptRelativeLayout;

import java.util.List;

public class KeyBoardFloatingLayerUtil {
    /**
     * Set by initKeyBoard and used to turn a tap's raw Y into its distance from the screen bottom;
     * it stays 0 until then.
     */
    public static int screenHeight = 0;//屏幕高度
    /**
     * Holds a single keyboard at a time: each initKeyBoard call replaces it, and it is null while
     * the container it was made for is detached.
     */
    private static CustomKeyBoardView customKeyBoardView;
    private static ViewGroup rootViewGroup;


    public static void hideSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(editText) restricts hiding to the case where this EditText is the view the
        // input method is serving.
        if (inputMethodManager != null && inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * 添加自定义键盘
     *
     * @param parentVG
     * @param mKeyboardView
     */

    private static void addKeyBoardView(ViewGroup parentVG, CustomKeyBoardView mKeyboardView) {
        // RelativeLayout and FrameLayout parents get the keyboard hidden (GONE), full width and
        // anchored to the bottom; a LinearLayout gets it appended as the last child with default
        // params; any other ViewGroup gets nothing added.
        if (parentVG instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mKeyboardView.setVisibility(View.GONE);
            parentVG.addView(mKeyboardView, lp);
        } else if (parentVG instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            mKeyboardView.setVisibility(View.GONE);
            parentVG.addView(mKeyboardView, lp);
        } else if (parentVG instanceof LinearLayout) {
            mKeyboardView.setVisibility(View.GONE);
            parentVG.addView(mKeyboardView);
        }

    }

    public static void initKeyBoard(ScrollView root, ViewGroup parentVG, ICloseKey iCloseKey) {
        rootViewGroup = root;
        screenHeight = ScreenUtils.getScreenHeight(parentVG.getContext());//获取屏幕高度
        customKeyBoardView = new CustomKeyBoardView(parentVG.getContext());
        customKeyBoardView.setScrollView(rootViewGroup);
        addKeyBoardView(parentVG, customKeyBoardView);
        keyBoardDisListener(root, parentVG, customKeyBoardView, iCloseKey);
        // Local copy lets the attach listener check whether the static still refers to this
        // keyboard after a later initKeyBoard call.
        final CustomKeyBoardView keyBoardView = customKeyBoardView;
        parentVG.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restores the static only if no other container claimed it while this one was
                // detached.
                if (customKeyBoardView == null) {
                    customKeyBoardView = keyBoardView;
                    rootViewGroup = root;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears only when the static still points at this container's keyboard, so
                // detaching an older container does not wipe a newer keyboard.
                if (customKeyBoardView == keyBoardView) {
                    customKeyBoardView = null;
                    rootViewGroup = null;
                }
            }
        });
    }

    public static boolean isCustomKeyBoardShow() {
        // Throws NullPointerException if initKeyBoard has not run or the container is currently
        // detached.
        return customKeyBoardView.isShow;
    }

    /**
     * 关闭自定义键盘
     */
    public static void closeCustomKeyBoard() {
        customKeyBoardView.hideKeyboard();
    }

    /**
     * 键盘消失事件
     *
     * @param root
     * @param parentVG
     * @param keyBoardView
     */
    private static void keyBoardDisListener(ScrollView root, ViewGroup parentVG, CustomKeyBoardView keyBoardView, ICloseKey iCloseKey) {
        //是否实现键盘关闭监听
        if (parentVG instanceof InterceptRelativeLayout) {
            ((InterceptRelativeLayout) parentVG).setOnCustomClickListener(event -> {
                // rowY is the tap's distance from the screen bottom, e.g. screenHeight 1920 and a
                // tap at raw Y 1200 give 720; with a 600-pixel keyboard that is above it and the
                // keyboard hides, while a tap at 1500 gives 420 and is ignored.
                int rawY = (int) event.getRawY() - 0;
                int rowY = screenHeight - rawY;
                int height = keyBoardView.getHeight();
                Log.e("TAG", rowY + "-rowY");
                Log.e("TAG", screenHeight + "-screenHeight");
                Log.e("TAG", height + "-height");
                Log.e("TAG", keyBoardView.isKeyBoaradShow() + "-isShow");
                // A height of 0 means the keyboard has not been laid out, for example while it is
                // still GONE.
                if (height > 0) {
                    if (keyBoardView.isKeyBoaradShow()) {
                        if (rowY > height) {
                            //点击在键盘区域之外时收起键盘
                            keyBoardView.hideKeyboard();
                            if (iCloseKey != null) {
                                iCloseKey.keyClose();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * {@link android.widget.EditText} 触摸监听
     *
     * @param editText
     * @param keyLists
     */
    public static void keyBoardListener(EditText editText, List<Character> keyLists, IViewUpHeight iViewUpHeight) {
        // The try only covers installing the listener; an exception thrown later inside the touch
        // lambda is not caught here.
        try {
            editText.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw Y minus the touch's Y inside the view gives the field's top on screen,
                    // and adding its height gives its bottom edge, e.g. top 800 plus height 100
                    // gives 900, which the keyboard uses to place itself.
                    double distance = v.getHeight()//控件高度
                            + event.getRawY()//触点y轴
                            - event.getY();//内部坐标 y轴
                    customKeyBoardView.showKeyboard(editText, distance, customKeyBoardView, keyLists);
                    // Clearing and then requesting focus makes this field the focused one again
                    // while the custom keyboard serves it.
                    editText.clearFocus();
                    editText.requestFocus();
                    // UNSPECIFIED specs let the keyboard measure at its natural size whatever its
                    // parent is, so getMeasuredHeight is valid even before it has been laid out.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    customKeyBoardView.measure(widthMeasureSpec, heightMeasureSpec);
                    iViewUpHeight.upHeight(customKeyBoardView.getMeasuredHeight());
                    // Hides the system soft keyboard so only the custom one stays on screen.
                    KeyBoardFloatingLayerUtil.hideSoftInput(editText);
                }
                // Returning false lets the EditText's own touch handling, such as cursor
                // placement, go on.
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the custom keyboard's measured height in pixels on every touch-down in a registered
     * field.
     */
    public interface IViewUpHeight {
        void upHeight(int height);
    }

    /**
     * Called only after an outside tap has hidden the keyboard.
     */
    public interface ICloseKey {
        void keyClose();
    }
}
