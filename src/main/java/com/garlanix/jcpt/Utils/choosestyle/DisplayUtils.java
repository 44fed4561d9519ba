package com.garlanix.jcpt.Utils.choosestyle;

import android.content.Context;

/**
 * Unit conversions for the car-style and city choosers.
 */
public class DisplayUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
