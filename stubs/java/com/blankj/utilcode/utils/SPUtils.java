// Stand-in for the old blankj utilcode SPUtils (com.blankj.utilcode.utils): reads and writes one named SharedPreferences file.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** Returns null when the key is absent. */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** Returns -1 when the key is absent. */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }
}
