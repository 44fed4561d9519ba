/*
 * Keeps a text field to a number no greater than 100, with at most one decimal point, up to two
 * digits after it, no leading dot and no leading zero before another digit. filter rebuilds the
 * text the edit would produce and branches on whether it holds a dot. Each path either returns the
 * source, keeping the edit, or ends at the replaced slice of dest, cancelling it. Only the
 * leading-dot and decimal-count cases show a toast.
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
 * 里程（万公里）输入过滤：不超过100，小数点后最多两位
 */

public class MileageWInputFilter implements InputFilter {

    private Context context;

    public MileageWInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A refused edit gets back the text it would replace, so neither a deletion nor a
        // replaced selection goes through.
        String res = dest.subSequence(dstart, dend).toString();

        if (!isNumeric(source.toString()) || (dest.toString().contains(".") && ".".equals(source))) {
            return res;
        }

        String start1 = dest.toString().substring(0, dstart);
        String d = dest.toString().substring(dend);
        String str = start1 + source.toString() + d;
        // The first and last dot positions differ only when the text holds two or more dots, as in
        // "1.2.3", which also catches pasted text.
        if (str.indexOf('.') != str.lastIndexOf('.')) {
            return res;
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.toString().contains(".")) {
                if (".".equals(String.valueOf(str.charAt(0)))) {
                    MyToast.showShort("第一位不能为小数点");
                } else {
                    // With a dot the limit is 99.9999, so "99.99" passes but "100." and "100.5"
                    // are refused.
                    if (Double.valueOf(String.valueOf(str)) > 99.9999) {

                    } else {
                        // The slice keeps the dot, so a length over 3 means more than two
                        // decimals: ".34" from "12.34" passes, while ".345" is refused.
                        String strDian = str.toString().substring(str.toString().lastIndexOf("."));
                        int lenDian = strDian.length();
                        if (lenDian > 3) {
                            MyToast.showShort("只能输入小数点后二位");
                        } else {
                            // charAt(1) exists because the text has a dot but does not start with
                            // one; "05.1" is refused, while "0.5" passes.
                            if ("0".equals(String.valueOf(str.charAt(0))) && !".".equals(String.valueOf(str.charAt(1)))) {

                            } else {
                                return source.toString();
                            }
                        }
                    }
                }
            } else {
                // The limit of 100.0001 lets exactly 100 through while 101 is refused.
                if (Double.valueOf(String.valueOf(str)) > 100.0001) {

                } else {
                    // A lone "0" is kept unless the field already holds "0". Longer text
                    // starting with 0, such as "05", is dropped.
                    if ("0".equals(String.valueOf(str.charAt(0)))) {
                        if (str.length() < 2 && !dest.toString().equals("0")) {
                            return source.toString();
                        }
                    } else {
                        return source.toString();
                    }
                }
            }
        }

        // Any path that did not return earlier leaves the text as it was.
        return res;
    }

    /**
     * An empty source matches, so deletions reach the checks on the rebuilt text.
     */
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
