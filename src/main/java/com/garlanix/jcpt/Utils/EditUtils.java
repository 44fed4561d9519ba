package com.garlanix.jcpt.Utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * Setup of the login phone field.
 */
public class EditUtils {
    public static final int PHONE_LENGTH = 11;

    /**
     * Phone keypad, digits only.
     */
    public static void setNumberKeyListener(EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        editText.setRawInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * At most 11 characters, the length of a mobile number; only digits are kept from pasted text.
     */
    public static void setInputFilter(EditText editText) {
        InputFilter digitsOnly = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? kept.toString() : null;
        };
        InputUtil.addFilters(editText, digitsOnly, new InputFilter.LengthFilter(PHONE_LENGTH));
    }
}
