package com.garlanix.jcpt.Utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input filters for the driving-licence fields. Each adds its filters to those the field already
 * has.
 */
public class InputUtil {
    private static final Pattern LETTERS_DIGITS = Pattern.compile("[A-Za-z0-9]*");
    /** Brand model text: Chinese, letters, digits, spaces and the usual model punctuation. */
    private static final Pattern BRAND_MODEL = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9 ()（）\\-_.·/+]*");

    /** The plate after the province character: 6 characters, 7 for new-energy plates. */
    public static final int LICENCE_PLATE_LENGTH = 7;
    public static final int BRAND_MODEL_LENGTH = 30;
    public static final int ENGINE_NO_LENGTH = 30;

    /**
     * Plate number without the province: letters and digits only, at most 7.
     */
    public static void licencePlate(EditText editText) {
        addFilters(editText, patternFilter(LETTERS_DIGITS), new InputFilter.LengthFilter(LICENCE_PLATE_LENGTH));
    }

    /**
     * Brand model (品牌型号): Chinese, letters, digits and model punctuation, at most 30.
     */
    public static void brandModel(EditText editText) {
        addFilters(editText, patternFilter(BRAND_MODEL), new InputFilter.LengthFilter(BRAND_MODEL_LENGTH));
    }

    /**
     * Letters and digits only (engine number), at most 30.
     */
    public static void numbersAndLetters(EditText editText) {
        addFilters(editText, patternFilter(LETTERS_DIGITS), new InputFilter.LengthFilter(ENGINE_NO_LENGTH));
    }

    /**
     * Keeps only the characters of the inserted text that the pattern accepts.
     */
    static InputFilter patternFilter(final Pattern allowed) {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowed.matcher(String.valueOf(c)).matches()) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? kept.toString() : null;
        };
    }

    static void addFilters(EditText editText, InputFilter... added) {
        InputFilter[] current = editText.getFilters();
        InputFilter[] all = new InputFilter[current.length + added.length];
        System.arraycopy(current, 0, all, 0, current.length);
        System.arraycopy(added, 0, all, current.length, added.length);
        editText.setFilters(all);
    }
}
