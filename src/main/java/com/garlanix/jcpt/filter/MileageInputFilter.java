/*
 * Keeps a text field to at most seven characters with no leading zero, refusing characters other
 * than digits and dots and showing a toast when an edit breaks a limit. filter rebuilds the text
 * the edit would produce and checks that text. Returning the source keeps the edit, "" accepts an
 * edit that empties the field, and the replaced slice of dest cancels it.
 */
package com.garlanix.jcpt.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.MyToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 里程输入过滤：最多7位整数，第一位不能为0
 */

public class MileageInputFilter implements InputFilter {

    private Context context;

    public MileageInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A refused edit gets back the text it would replace, so neither a deletion nor a
        // replaced selection goes through.
        String res = dest.subSequence(dstart, dend).toString();

        if (!isNumeric(source.toString()) || ".".equals(source)) {
            return res;
        }

        // The candidate text is dest before the edit, then source, then dest after it: replacing
        // positions 1 to 3 of "1234" with "9" gives "194".
        String start1 = dest.toString().substring(0, dstart);
        String d = dest.toString().substring(dend);
        String str = start1 + source.toString() + d;
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.length() > 7) {
                MyToast.showShort("最多7位数");
            } else {
                // This is checked on the resulting text, so deleting the 1 from "105" is refused
                // because "05" would remain.
                if ('0' == str.charAt(0)) {
                    MyToast.showShort("第一位不能为0");
                } else {
                    return source.toString();
                }
            }
        }

        // Returning res leaves the text as it was, while returning source keeps the edit.
        return res;
    }

    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9.]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    private boolean isNumber(String value) {
        try {
            return isInteger(value) || isDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True only if the text parses and contains a dot: "5" gives false, "5.0" gives true.
     */
    private boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            if (value.contains("."))
                return true;
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
