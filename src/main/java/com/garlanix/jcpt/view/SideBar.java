package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

/**
 * Letter index (A-Z and #) at the side of a sorted list. Touching or sliding over a letter
 * reports it to the listener and shows it big in the optional dialog TextView until the finger
 * lifts.
 */
public class SideBar extends JzgCarChooseMyLetterListView {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needHeader(false, LETTERS);
    }

    /**
     * The view that shows the touched letter while the finger is down.
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        super.setOnTouchingLetterChangedListener(new JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mTextDialog != null) {
                    mTextDialog.setText(s);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onTouchingLetterChanged(s);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mTextDialog != null) {
            mTextDialog.setVisibility(View.INVISIBLE);
        }
        return handled;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
