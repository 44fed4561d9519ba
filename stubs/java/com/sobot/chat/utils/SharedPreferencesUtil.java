// Stand-in for the Sobot chat SDK utils (com.sobot.chat: the app borrows its small helpers): boolean values in SharedPreferences.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesUtil {

    private static final String CONFIG = "sobot_config";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
