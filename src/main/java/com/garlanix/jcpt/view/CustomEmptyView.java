/*
 * Shows an icon, a message and an action button for an empty state. They are filled from XML
 * attributes at construction and can be changed later through setters. The button forwards clicks
 * to one optional callback, and each setter does nothing when the view it checks is null.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;

public class CustomEmptyView extends LinearLayout {

    ImageView emptyView;
    private TextView emptyStr;
    TextView tvNew;
    private EmptyOnClickListener emptyOnClickListener;

    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon falls back to a built-in drawable when cev_emptyIcon is absent. The message and
        // button text keep the layout's defaults when their attributes are missing or empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEmptyView);
        int resouceId = typedArray.getResourceId(R.styleable.CustomEmptyView_cev_emptyIcon, R.drawable.searchnull);
        String tvButton = typedArray.getString(R.styleable.CustomEmptyView_cev_buttonText);
        String emptyStr = typedArray.getString(R.styleable.CustomEmptyView_cev_emptyText);
        typedArray.recycle();
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_emptyview, this, true);
        emptyView = view.findViewById(R.id.iv_empty);
        this.emptyStr = view.findViewById(R.id.tvStr);
        tvNew = view.findViewById(R.id.tv_new);
        emptyView.setImageResource(resouceId);
        if (!TextUtils.isEmpty(emptyStr)) {
            this.emptyStr.setText(emptyStr);
        }
        if (!TextUtils.isEmpty(tvButton)) {
            tvNew.setText(tvButton);
        }
        // An empty listener still makes this view clickable, so taps on the empty area are
        // consumed here instead of reaching views underneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so a listener set after construction still
                // applies. While it is null, clicks do nothing.
                if (emptyOnClickListener != null) {
                    emptyOnClickListener.emptyOnClick();
                }
            }
        });
    }


    public void setEmptyMessage(String strMessage) {
        if (this.emptyStr != null) {
            this.emptyStr.setText(strMessage);
        }
    }

    public void setEmptyViewIcon(int emptyIcon) {
        if (this.emptyView != null) {
            this.emptyView.setImageResource(emptyIcon);
        }
    }

    public void setNewOrderBtnVisible(boolean isVisible) {
        if (this.emptyView != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            this.tvNew.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        }
    }

    public void setEmptyOnClickListener(EmptyOnClickListener emptyOnClickListener) {
        this.emptyOnClickListener = emptyOnClickListener;
    }

    public interface EmptyOnClickListener {
        void emptyOnClick();
    }


}
