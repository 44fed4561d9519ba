package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

/**
 * A-Z index beside the brand list; touching a letter reports it so the list can jump to that
 * group.
 */
public class MyLetterListView extends JzgCarChooseMyLetterListView {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needHeader(false, LETTERS);
    }

    public interface OnTouchingLetterChangedListener extends JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {
    }
}
