package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.util.AttributeSet;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

/**
 * Brand index of the make list: "热" (hot brands) followed by A-Z. Touching a letter reports it
 * so the list can jump to that group.
 */
public class ChooseStyleLetterListView extends JzgCarChooseMyLetterListView {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public ChooseStyleLetterListView(Context context) {
        this(context, null);
    }

    public ChooseStyleLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseStyleLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needHeader(true, LETTERS);
    }

    public interface OnTouchingLetterChangedListener extends JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {
    }
}
