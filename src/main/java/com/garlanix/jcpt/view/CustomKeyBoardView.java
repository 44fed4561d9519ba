/*
 * Provides an in-app keyboard panel that stands in for the system soft keyboard on a given
 * EditText and edits that field's text directly. showKeyboard records the field, an offset and a
 * set of blocked characters, rebuilds the keys, suppresses the system keyboard and slides the
 * panel in. After layout, computeEvent scrolls a registered container if the panel would cover the
 * field. Keys arrive in onKey, and hideKeyboard slides the panel out and then reverses any scroll
 * it caused.
 */
package com.garlanix.jcpt.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CustomKeyBoardView extends LinearLayout implements View.OnClickListener, KeyboardView.OnKeyboardActionListener {
    Keyboard mKeyboard;
    private Context mContext;
    EditText mEditText;
    KeyboardView keyboardView;
    LinearLayout llKeyBoard;
    Button clearKeyBoard;
    /**
     * Offset given to showKeyboard; screenHeight minus this value is the space left below it,
     * which computeEvent compares with the panel height.
     */
    double distance;
    /**
     * Amount computeEvent scrolled the container by, kept so hide can scroll back by exactly the
     * same amount.
     */
    int scrollDistance;

    private final int KEYBOARD_DURATION = 150;   // 键盘的显示与隐藏动画时长

    /**
     * Key codes compared in onKey for the two cursor-move keys; they must match the codes used in
     * the keyboard XML.
     */
    private final int MOVE_LEFT = 57419;   // 左移

    private final int MOVE_RIGHT = 57421;   // 右移

    private final int PASTE = -6; // 粘贴

    public boolean isShow = false;

    private Button close_vibrate;
    private boolean isCanVibRate;

    public int gap = 0;
    int screenHeight;
    /**
     * Characters that may not be typed. The whole list is replaced on each showKeyboard call that
     * passes a non-null list.
     */
    private List<Character> unchoices = new ArrayList<>();

    ViewGroup viewGroup;

    /**
     * Set when computeEvent scrolled the container; read after the hide animation to decide
     * whether to scroll back.
     */
    boolean isNeedScroll = false;

    public CustomKeyBoardView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    public CustomKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Only the first container passed in is kept, and later calls are ignored. Without a
     * container, showKeyboard does no scrolling.
     */
    public void setScrollView(ViewGroup viewGroup) {
        if (this.viewGroup == null) {
            this.viewGroup = viewGroup;
        }
    }

    private void init() {
        // Inflated without a parent and then added with match-parent width and wrap-content
        // height, so the panel spans the width and takes the keyboard's height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_keyboard, null);
        llKeyBoard = view.findViewById(R.id.llKeyBoard);
        keyboardView = view.findViewById(R.id.keyboard_view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);
        screenHeight = ScreenUtils.getScreenHeight(mContext);
        // The back key, while the keyboard view has focus, hides the panel and consumes the event;
        // other keys pass on.
        keyboardView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    private void changeVibrateShow() {
        if (isCanVibRate) {
            close_vibrate.setText("关闭震动");
        } else {
            close_vibrate.setText("打开震动");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearKeyBoard:
                mEditText.setText(null);
                break;
            default:
                break;
        }
    }

    /**
     * 点击 EditText 时需要显示键盘并加载 键盘文件
     *
     * @param edit        需要唤起键盘的 EditText
     * @param distance
     * @param ll_keyboard 需要显示的键盘视图
     * @param unchoices   不可输入的字符
     */
    public void showKeyboard(EditText edit, double distance, final CustomKeyBoardView ll_keyboard, List<Character> unchoices) {
        isShow = true;
        this.distance = distance;
        this.mEditText = edit;
        // Reset first so that a flag left by an earlier show cannot cause a scroll-back for a
        // field that did not need one.
        isNeedScroll = false;
        // A null list keeps the blocked set from the previous call instead of clearing it.
        if(unchoices != null){
            this.unchoices.clear();
            this.unchoices.addAll(unchoices);
        }
        initKeyView();
        setSystemInputGone(edit); // 禁用系统的软键盘
        show(ll_keyboard);
        // The keyboard has its height only once it is laid out, so the check runs after the layout.
        if (viewGroup != null) {
            // Runs even when the panel was already visible, so a newly targeted field can also
            // trigger a scroll.
            post(this::computeEvent);
        }
    }

    private void computeEvent() {
        int editHeightNew = mEditText.getHeight();
        int keyboardHeight = getHeight();
        // Example: screenHeight 1920 and distance 1500 leave 420 pixels. A 600-pixel panel is
        // taller, so the container scrolls by 600 − 420 + 10 = 190. A 400-pixel panel causes no
        // scroll.
        if ((screenHeight - distance) < keyboardHeight) { // 键盘会挡住所点击的 EditText，需要滚动
            isNeedScroll = true;
            scrollDistance = (int) (keyboardHeight - (screenHeight - distance));
            scrollDistance = scrollDistance + 10;
            viewGroup.scrollBy(0, scrollDistance);
        } else {
            isNeedScroll = false;
        }
    }

    //隐藏键盘
    public void hideKeyboard() {
        isShow = false;
        hide(this);
    }

    private void show(final CustomKeyBoardView ll_keyboard) {
        int visibility = ll_keyboard.getVisibility();
        // Only a hidden panel is animated in. When the panel is already visible nothing happens
        // here, so a repeated showKeyboard call just retargets the field.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            Animation animation = slideUpAnimation(KEYBOARD_DURATION);
            ll_keyboard.setVisibility(View.VISIBLE);
            ll_keyboard.startAnimation(animation);
        }
    }

    public boolean isKeyBoaradShow() {
        // Based on the view's actual visibility rather than on the isShow flag.
        return getVisibility() == View.VISIBLE;
    }

    private void hide(final LinearLayout ll_keyboard) {
        if (ll_keyboard == null) return;
        // A panel that is not visible is left alone, so no scroll-back happens for it.
        if (ll_keyboard.getVisibility() == View.VISIBLE) {
            Animation animation = slideDownAnimation(KEYBOARD_DURATION);
            ll_keyboard.startAnimation(animation);
            animation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    ll_keyboard.clearAnimation();
                    // Undoes the scroll from computeEvent, but only once the slide-down has
                    // finished.
                    if (isNeedScroll) {
                        viewGroup.scrollBy(0, -scrollDistance);
                    }
                }
            });
            ll_keyboard.setVisibility(View.GONE);
        }
    }

    //初始化键盘
    private void initKeyView() {
        // A new Keyboard is built on each show, so pressed states from an earlier blocked set do
        // not carry over.
        mKeyboard = new Keyboard(mContext, R.xml.keyboard);
        keyboardView.setKeyboard(mKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        pressBlockedKeys();
    }

    // 不可输入的字符对应的按键显示为按下状态
    private void pressBlockedKeys() {
        List<Keyboard.Key> keys = mKeyboard.getKeys();
        for (Keyboard.Key key : keys) {
            // Only the first code of each key is checked, cast to a char to match the blocked
            // list. Keyboard.Key.onPressed toggles the pressed state, and on a fresh keyboard that
            // leaves blocked keys shown pressed.
            int code = key.codes[0];
            char c = (char) code;
            if(unchoices.contains(c)){
                key.onPressed();
            }
        }
    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // All edits work at the selection start, so a selected range is not replaced; new text
        // goes in before it.
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();

        switch (primaryCode) {

            case Keyboard.KEYCODE_DELETE: // 回退键
                if (editable != null && editable.length() > 0) {
                    // Removes the character before the cursor. Text abc with the cursor at 2
                    // becomes ac, with the cursor at 1. At position 0 nothing happens.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                break;
            case PASTE:
                // Clipboard content that is blank or only whitespace is skipped, because pasteText
                // trims it.
                if (!TextUtils.isEmpty(pasteText())) {
                    editable.insert(start, pasteText());
                }
                break;
            case MOVE_LEFT: // 移到左边
                // Cursor moves stop at the ends: at 0 on the left and at the text length on the
                // right.
                if (start > 0) {
                    mEditText.setSelection(start - 1);
                }
                break;
            case MOVE_RIGHT: // 移到右边
                if (start < mEditText.length()) {
                    mEditText.setSelection(start + 1);
                }
                break;
            default:
                // Any other key inserts its code as a single character, unless that character is
                // blocked, in which case the press changes nothing.
                char c = (char) primaryCode;
                if(!unchoices.contains(c)){
                    editable.insert(start, Character.toString((char) primaryCode));
                }
                break;
        }
    }

    @Override

    public void onPress(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    @Override
    public void onRelease(int primaryCode) {
        LogUtil.e("TAG", "click up");
        startVibrate();
    }

    @Override
    public void onText(CharSequence text) {

    }

    /**
     * 调用者自定义SoftKeyBoard,所以要先禁止调用系统软键盘，否则在输入的时候会调用系统的软键盘
     *
     * @param mEditText EditText控件
     */
    @SuppressWarnings("all")
    public void setSystemInputGone(EditText mEditText) {
        Method method = null;

        //Build.VERSION不小于16时取setShowSoftInputOnFocus， 不小于14时取setSoftInputShownOnFocus
        String methodName = Build.VERSION.SDK_INT >= 16 ? "setShowSoftInputOnFocus" : Build.VERSION.SDK_INT >= 14 ? "setSoftInputShownOnFocus" : null;

        if (methodName == null) {
            // Below API 14 no reflection is tried, and the input type is cleared instead.
            mEditText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // If the method is missing, the code falls back to TYPE_NULL. Access or invocation
                // failures are only logged, which leaves the system keyboard enabled.
                method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(mEditText, false);
            } catch (NoSuchMethodException e) {
                mEditText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public Animation slideDownAnimation(long duration) {
        // Moves the view from its own position down by its full height. There is no fill-after, so
        // the view is not held at the end offset.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        animation.setDuration(duration);
        return animation;
    }

    public Animation slideUpAnimation(long duration) {
        // Starts one full height below the view's place and slides up into it; fill-after keeps
        // that end state.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Empty base class, so hide can override only onAnimationEnd.
     */
    private class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 获取剪切板上的内容
     *
     * @return
     */
    private String pasteText() {
        String text = null;
        try {
            // Reads plain text through ClipboardManager.getText. Any exception gives null, which
            // onKey treats like an empty clipboard.
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager.getText() != null) {
                text = clipboardManager.getText().toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private void startVibrate() {
    }
}
