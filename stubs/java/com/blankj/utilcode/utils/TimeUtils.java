// Stand-in for the old blankj utilcode TimeUtils (com.blankj.utilcode.utils): formats and parses times with SimpleDateFormat.
package com.blankj.utilcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private TimeUtils() {
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, DEFAULT_SDF);
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, DEFAULT_SDF);
    }

    /** Parses time with the given format; -1 when it does not parse. */
    private static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getCurTimeString() {
        return milliseconds2String(System.currentTimeMillis());
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return milliseconds2String(System.currentTimeMillis(), format);
    }
}
