package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.util.AttributeSet;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

/**
 * Brand index used when the list has the extra "#" (any brand) group: "热", "#", then A-Z.
 */
public class ChooseStyleAllLetterView extends JzgCarChooseMyLetterListView {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public ChooseStyleAllLetterView(Context context) {
        this(context, null);
    }

    public ChooseStyleAllLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseStyleAllLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needHeader(true, LETTERS);
    }

    public interface OnTouchingLetterChangedListener extends JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener {
    }
}
