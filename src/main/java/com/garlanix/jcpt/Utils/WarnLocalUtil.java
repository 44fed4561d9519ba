/*
 * Keeps one WarnLocalBean as JSON under a single key in the private "reviewed" preferences: adding
 * overwrites the previous bean, reading parses it back, and clearing blanks the value.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garlanix.jcpt.data.vo.WarnLocalBean;

public class WarnLocalUtil {

    private static String key = "reviewed_orders";
    private static String SHARE_NAME = "reviewed";

    public static void addReViewed(Context context, WarnLocalBean info){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String value = new Gson().toJson(info);

        // commit writes synchronously, and any earlier bean under the same key is replaced.
        editor.putString(key, value);
        editor.commit();
    }

    public static WarnLocalBean getReViewed(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(key, null);
        WarnLocalBean bean = null;
        // A missing key returns null; a JSON string Gson cannot parse is logged and also gives
        // null.
        if(StringUtil.isEmpty(json)){
            return null;
        }
        try {
            bean = new Gson().fromJson(json,WarnLocalBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    public static void clearReViewed(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes an empty string instead of removing the key; getReViewed checks the value with
        // StringUtil.isEmpty before parsing.
        editor.putString(key, "");
        editor.commit();

    }


}
