// Stand-in for the Sobot chat SDK utils (com.sobot.chat: the app borrows its small helpers): reads the app's target SDK version.
package com.sobot.chat.utils;

import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
