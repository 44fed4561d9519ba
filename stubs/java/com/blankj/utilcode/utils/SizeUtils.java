// Stand-in for the old blankj utilcode SizeUtils (com.blankj.utilcode.utils): dp to px with the display density.
package com.blankj.utilcode.utils;

import android.content.Context;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
