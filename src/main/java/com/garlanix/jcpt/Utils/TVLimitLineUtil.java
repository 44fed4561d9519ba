package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Folds a long text to a few lines with a "more" switch under it.
 */
public class TVLimitLineUtil {
    private static final String MORE = "展开";
    private static final String LESS = "收起";

    /**
     * Once the text is laid out: if it needs more than maxLines lines it is cut to maxLines with
     * an ellipsis and moreLayout is shown; a tap on moreLayout unfolds it (moreText then reads
     * "收起") and a second tap folds it again. Text that fits hides moreLayout.
     */
    public static void limitLineNum(Activity activity, final TextView textView, final TextView moreText,
                                    final LinearLayout moreLayout, final int maxLines) {
        if (textView == null || moreLayout == null) {
            return;
        }
        textView.post(() -> {
            if (activity != null && activity.isFinishing()) {
                return;
            }
            int lines = textView.getLineCount();
            if (lines <= maxLines) {
                moreLayout.setVisibility(View.GONE);
                return;
            }
            textView.setMaxLines(maxLines);
            textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            moreLayout.setVisibility(View.VISIBLE);
            if (moreText != null) {
                moreText.setText(MORE);
            }
            moreLayout.setOnClickListener(v -> {
                boolean folded = textView.getMaxLines() == maxLines;
                textView.setMaxLines(folded ? Integer.MAX_VALUE : maxLines);
                if (moreText != null) {
                    moreText.setText(folded ? LESS : MORE);
                }
            });
        });
    }
}
