// Stand-in for the Sobot chat SDK utils (com.sobot.chat: the app borrows its small helpers): looks a resource id up by type and name.
package com.sobot.chat.utils;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The id of the app resource name of type (e.g. "style", "AnimBottom"); 0 when absent. */
    public static int getIdByName(Context context, String className, String resName) {
        return context.getResources().getIdentifier(resName, className, context.getPackageName());
    }
}
