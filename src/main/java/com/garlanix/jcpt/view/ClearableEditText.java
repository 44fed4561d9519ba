/*
 * An EditText that shows a tappable clear icon at its right edge while it has focus and holds
 * text. init loads and tints the icon, hides it, and registers the view as its own touch and focus
 * listener. onFocusChange and onTextChanged then show or hide the icon through
 * setClearIconVisible. onTouch empties the field when the icon area is tapped. Touch and focus
 * listeners set from outside are stored and called after the built-in handling rather than
 * replacing it.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private int right_drawable = R.drawable.ic_edittext_del;
    private int right_drawable_color = R.color.standard_hint_text_color;
    private Drawable mClearTextIcon;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnTouchListener mOnTouchListener;
    /**
     * Set by a field initializer that runs only after the super constructor returns, so callbacks
     * fired during super construction see false and return before touching the still-null icon.
     */
    private boolean isVisible=true;
    /**
     * Optional callback, run after a tap on the icon has cleared the text.
     */
    private IClearOnclick iClearOnclick;
    /**
     * init is called without attributes, so the default clear icon and colour are used.
     */
    public ClearableEditText(Context context) {
        super(context);
        init(null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    /**
     * Attributes may be null, as the one-argument constructor passes, and then both fields keep
     * their default icon and hint-colour values.
     */
    private void init(AttributeSet attrs) {
        if (!isVisible){
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        if (a != null) {
            right_drawable = a.getResourceId(R.styleable.ClearableEditText_cet_rightDrawable, R.drawable.ic_edittext_del);
            right_drawable_color = a.getColor(R.styleable.ClearableEditText_cet_rightDrawableColor, getResources().getColor(R.color.standard_hint_text_color));
            a.recycle();
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), right_drawable);
        if (drawable != null) {
            mClearTextIcon = DrawableCompat.wrap(drawable);
        }
        // The tint is skipped only when the resolved colour equals -1.
        if (right_drawable_color != -1) {
            DrawableCompat.setTint(mClearTextIcon, right_drawable_color);
        }
        // Bounds are square, with both sides taken from the intrinsic height; compound drawables
        // set via setCompoundDrawables need explicit bounds to be drawn.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The super setters are used because the overrides only store the caller's listener and
        // would not register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!isVisible){
            return;
        }
        // On gaining focus the icon appears only if text exists, and on losing focus it is always
        // hidden, before the external listener is told.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }


    /**
     * Example hit zone: width 600, right padding 20 and icon width 48 give x > 532, checked only
     * while the icon is visible.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // Emptying the text re-enters onTextChanged, which hides the icon because the
                // field is focused and now empty.
                setText("");
                if (iClearOnclick!=null)
                  iClearOnclick.onClick();
            }
            // Every event in the icon zone is consumed, not just ACTION_UP, so the external
            // listener never sees touches there.
            return true;
        }
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
    }


    /**
     * Runs through TextView's own text-change hook and is final, so subclasses cannot bypass the
     * icon update.
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!isVisible){
            return;
        }
        if (isFocused()) {
            setClearIconVisible(text.length() > 0);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * With more than one line, padding becomes 16dp at the bottom only, otherwise all four sides
     * are reset to zero, discarding any padding from the layout.
     */
    private  void setEtAddressPadding(TextView view){
        if (view.getLineCount()>1){
            LogUtil.e("calculateLines","超过一行了设置底部paddingbottom");
            view.setPadding(0,0,0, SizeUtils.dp2px(AppContext.getContext(),16f));
        }else{
            LogUtil.e("calculateLines","没超过一行恢复padding值");
            view.setPadding(0,0,0,0);
        }
    }
    /**
     * The drawable's own visible flag is updated too, because onTouch reads it to decide whether
     * the icon zone is active.
     */
    private void setClearIconVisible(boolean visible) {
        if (!isVisible){
            return;
        }
        mClearTextIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // The left, top and bottom compound drawables are kept, and only the right slot is
        // swapped.
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? mClearTextIcon : null,
                compoundDrawables[3]);
    }
    public  interface IClearOnclick{
        void onClick();
    }
    public void setIClearOnclick(IClearOnclick iClearOnclick) {
        this.iClearOnclick = iClearOnclick;
    }
}
