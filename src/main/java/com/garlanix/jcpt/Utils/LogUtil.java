/*
 * Wraps android.util.Log so that every call is dropped unless the static isDebug flag is set, and
 * swaps a null or empty message for a fixed placeholder string before logging.
 */
package com.garlanix.jcpt.Utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 基于Log的封装，使用方法和Log一样
 */
public class LogUtil {

    /**
     * Defaults to false, so nothing is logged until some code sets it to true.
     */
    public static boolean isDebug;// 是否需要打印日志

    /**
     * 详细信息设置 类型
     **/
    public static void v(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.v(tag, msg);
        }
    }

    /**
     * 调试信息等级设置
     **/
    public static void d(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.d(tag, msg);
        }
    }

    /**
     * 正常信息等级设置
     **/
    public static void i(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.i(tag, msg);
        }
    }

    /**
     * 警告信息等级设置
     **/
    public static void w(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.w(tag, msg);
        }
    }

    /**
     * 错误信息等级设置
     **/
    public static void e(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.e(tag, msg);
        }
    }

    /**
     * 输出到控制台
     *
     * @param tag
     * @param msg
     */
    public static void println(String tag, String msg) {
        if (isDebug) {
            // Writes to standard output rather than logcat, with no empty-message check, so a null
            // message prints as "null".
            System.out.println(tag + "____" + msg);
        }
    }

    /**
     * 本地固定Tag
     *
     * @param obj
     */
    public static void f(Object obj) {
        if (isDebug) {
            // String concatenation turns null into "null", so the placeholder is used only when
            // the object's toString is empty; output goes to the fixed tag "fast" at info level.
            String msg = obj + "";
            if (TextUtils.isEmpty(msg)) {
                msg = "日志为空";
            }
            Log.i("fast", msg);
        }
    }
}
