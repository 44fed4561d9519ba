package com.garlanix.jcpt.Utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * View and request helpers.
 */
public class UIUtils {

    /**
     * Disables the layout and every view inside it, so none of them reacts to touches.
     */
    public static void disableSubControls(ViewGroup group) {
        if (group == null) {
            return;
        }
        group.setEnabled(false);
        group.setClickable(false);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableSubControls((ViewGroup) child);
            } else {
                child.setEnabled(false);
                child.setClickable(false);
            }
        }
    }

    /**
     * The parameters as a query string, "?a=1&b=2" (for the request log); "" for no parameters.
     */
    public static String getUrl(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(builder.length() == 0 ? '?' : '&')
                    .append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
