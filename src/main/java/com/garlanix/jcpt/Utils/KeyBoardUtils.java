/*
 * Wraps InputMethodManager calls that hide, toggle or probe the system keyboard, and sets up the
 * same kind of custom keyboard as the floating variant with its own static keyboard and screen
 * height. initKeyBoard must run before keyBoardListener, showKeyboard, isCustomKeyBoardShow or
 * closeCustomKeyBoard. Nothing here reacts to the container detaching, so the static keeps the
 * last keyboard created. Before the outside-tap check, the keyboard height is enlarged by the
 * navigation bar height and a 40-pixel margin, and no callback fires when the keyboard hides.
 */
package com.garlanix.jcpt.Utils;

import android.app.Activity;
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

public class KeyBoardUtils {
    public static int screenHeight = 0;//屏幕高度
    private static CustomKeyBoardView customKeyBoardView;
    private static ViewGroup rootViewGroup;


    public static void hideSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Unlike hideSoftInput, hides without first checking that this EditText is the one the input
     * method is serving.
     */
    public static void hideSoftInputEvenIfInactive(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 关闭键盘事件
     */
    public static void hindKeyBoard(Activity activity){
        if (activity == null){
            return;
        }
        // With no focused view there is no window token to hide from, so the method returns.
        if (activity.getCurrentFocus() == null) {
            //无编辑键盘
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown explicitly with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 隐藏系统键盘
     */
    public static void toHindKeyBoard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // The decor view's token is used, so this works even when no particular view holds
            // focus; isActive() with no argument checks whether any view is being served.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 候选区释放或隐藏键盘
     * @param context
     * @param view
     */
    public static boolean isSHowKeyboard(Context context ,View view){
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only if the keyboard was showing and got hidden,
        // and it is then shown again, so visibility ends unchanged and the result tells whether it
        // was open: open gives true and stays open, closed gives false and stays closed.
        if (keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0)){
            keyboard.showSoftInput(view,0);
            return true;
        }else {
            return false;
        }
    }
    /**
     * 弹出键盘
     */
    public static void toOpenKeyBoard(Activity activity){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; the hide flag keeps a
        // force-shown keyboard up.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 添加自定义键盘
     *
     * @param parentVG
     * @param mKeyboardView
     */

    private static void addKeyBoardView(ViewGroup parentVG, CustomKeyBoardView mKeyboardView) {
        // Same placement as the floating variant: bottom-anchored and GONE for RelativeLayout or
        // FrameLayout, appended for LinearLayout, and not added to any other ViewGroup.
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


    public static void initKeyBoard(Activity activity, ScrollView root, ViewGroup parentVG) {
        rootViewGroup = root;
        screenHeight = ScreenUtils.getScreenHeight(parentVG.getContext());//获取屏幕高度
        customKeyBoardView = new CustomKeyBoardView(parentVG.getContext());
        customKeyBoardView.setScrollView(rootViewGroup);
        addKeyBoardView(parentVG, customKeyBoardView);
        // The activity is passed on so the tap listener can read navigation bar details.
        keyBoardDisListener(activity, root, parentVG, customKeyBoardView);
    }

    public static boolean isCustomKeyBoardShow() {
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
    private static void keyBoardDisListener(Activity activity,ScrollView root, ViewGroup parentVG, CustomKeyBoardView keyBoardView) {
        //是否实现键盘关闭监听
        if (parentVG instanceof InterceptRelativeLayout) {
            ((InterceptRelativeLayout) parentVG).setOnCustomClickListener(event -> {
                int rawY = (int) event.getRawY() - 0;
                int rowY = screenHeight - rawY;
                int height = keyBoardView.getHeight();
                // Adding the navigation bar height widens the region counted as keyboard, since
                // rowY is measured from the full screen height.
                if (ScreenUtils.checkHasNavigationBar(activity)){
                    //如果有导航栏
                    int navigationHeight = ScreenUtils.getNavigationBarHeight(activity);
                    LogUtil.e("TAG","navigationHeight=" + navigationHeight);
                    height+=navigationHeight;
                }
                Log.e("TAG", rowY + "-rowY");
                Log.e("TAG", rawY + "-RawY");
                Log.e("TAG", screenHeight + "-screenHeight");
                Log.e("TAG", height + "-height");
                Log.e("TAG", keyBoardView.isKeyBoaradShow() + "-isShow");
                if (height > 0){
                    if (keyBoardView.isKeyBoaradShow()){
                        // The margin applies only while the keyboard shows, e.g. keyboard 600 plus
                        // navigation bar 126 plus 40 gives 766, so a tap at rowY 720 keeps it
                        // open.
                        height+=40;
                        if (rowY > height){
                            //收起键盘
                            keyBoardView.hideKeyboard();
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
    public static void keyBoardListener(EditText editText, List<Character> keyLists) {
        try {
            editText.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Screen Y of the field's bottom edge, i.e. its top on screen plus its height,
                    // used to position the keyboard.
                    double distance = v.getHeight()//控件高度
                            + event.getRawY()//触点y轴
                            - event.getY();//内部坐标 y轴
                    LogUtil.e("getLocationOnScreen:", " distance= " + distance);
                    customKeyBoardView.showKeyboard(editText, distance, customKeyBoardView, keyLists);
                    editText.clearFocus();
                    editText.requestFocus();
                    // Hides the system keyboard after the refocus so the custom keyboard alone is
                    // visible.
                    KeyBoardUtils.hideSoftInput(editText);
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 进行点击控件的屏幕坐标  显示键盘
     */
    public static void showKeyboard(double y ,EditText editText, List<Character> keyLists) {
        // y is taken as the screen position of the field's bottom, as keyBoardListener computes
        // it; if initKeyBoard has not run, the resulting NullPointerException is caught and
        // printed.
        try {
            LogUtil.e("getLocationOnScreen:", " distance= " + y);
            customKeyBoardView.showKeyboard(editText, y, customKeyBoardView, keyLists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
