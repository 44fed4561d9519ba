package com.garlanix.jcpt.Utils;

import android.widget.EditText;

/**
 * Price fields entered in wan (ten thousand yuan): at most four digits before the dot and two
 * after it, e.g. "1234.56".
 */
public class PriceInputFilter {
    public static final int INTEGER_DIGITS = 4;
    public static final int DECIMAL_DIGITS = 2;

    public static void price2TextWatcher(EditText editText) {
        CommonUtil.priceTextWatcher(editText, INTEGER_DIGITS, DECIMAL_DIGITS);
    }
}
