package com.garlanix.jcpt.Utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens exchange them: "yyyy-MM-dd" text (the date picker returns "2024-03-07"),
 * year and month read from "yyyy-MM" text, and simple date arithmetic.
 */
public class DateTimeUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Input patterns tried by parse, longest first. */
    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd",
            "yyyy-MM", "yyyy/MM", "yyyy.MM", "yyyyMMdd", "yyyyMM"
    };

    public enum TimeType {
        YEAR, MONTH, DAY
    }

    /**
     * "2024-03-07" (or the unpadded "2024-3-7") as a Date; null when the text is not such a date.
     */
    public static Date string2Date(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        return parseStrict(date.trim(), DATE_PATTERN);
    }

    /**
     * The date as "yyyy-MM-dd", or "" for null.
     */
    public static String date2String(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * True for a real calendar date written as "yyyy-MM-dd"; "2023-02-30" and "" are not dates.
     */
    public static boolean isDate(String date) {
        return string2Date(date) != null;
    }

    /**
     * Re-formats a date given in one of the usual patterns ("yyyy-MM-dd", "yyyy-MM",
     * "yyyy-MM-dd HH:mm:ss", ...) with outPattern, e.g. parse("2019-06-01", "yyyy.MM") gives
     * "2019.06". Text that matches none of them is returned unchanged.
     */
    public static String parse(String date, String outPattern) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        String text = date.trim();
        for (String pattern : INPUT_PATTERNS) {
            // Patterns without separators only fit text of exactly their length.
            boolean separated = pattern.contains("-") || pattern.contains("/") || pattern.contains(".");
            if (!separated && pattern.length() != text.length()) {
                continue;
            }
            Date value = parseStrict(text, pattern);
            if (value != null) {
                return new SimpleDateFormat(outPattern, Locale.CHINA).format(value);
            }
        }
        return date;
    }

    private static Date parseStrict(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date value = format.parse(text, position);
        if (value == null || position.getIndex() != text.length()) {
            return null;
        }
        return value;
    }

    /**
     * Year of "yyyy-MM" or "yyyy-MM-dd" text: "1990-01" gives 1990. 0 when there is none.
     */
    public static int getYear4String(String date) {
        Calendar calendar = calendarOf(date);
        return calendar == null ? 0 : calendar.get(Calendar.YEAR);
    }

    /**
     * Month (1 to 12) of "yyyy-MM" or "yyyy-MM-dd" text: "1990-01" gives 1. 0 when there is none.
     */
    public static int getMonth4String(String date) {
        Calendar calendar = calendarOf(date);
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    private static Calendar calendarOf(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        Date value = parseStrict(text, DATE_PATTERN);
        if (value == null) {
            value = parseStrict(text, "yyyy-MM");
        }
        if (value == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        return calendar;
    }

    /**
     * Today's year, month (1 to 12) or day of month.
     */
    public static int getCurrent(TimeType type) {
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case YEAR:
                return calendar.get(Calendar.YEAR);
            case MONTH:
                return calendar.get(Calendar.MONTH) + 1;
            case DAY:
            default:
                return calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Week of the year for today, 1 to 53.
     */
    public static int getWeekOfYear() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addYear(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Calendar days from start to end, counted by date only: 2024-03-01 to 2024-03-04 gives 3, and
     * the reverse gives -3. Either date null gives 0.
     */
    public static int differentDays(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        long days = Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24d * 3600 * 1000));
        return (int) days;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
