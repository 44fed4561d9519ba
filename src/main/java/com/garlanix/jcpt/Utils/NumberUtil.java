/*
 * Formats numbers and numeric strings for display: money with at least two decimals, mileage and
 * prices scaled to units of ten thousand, and lenient parsing that returns 0, "", "--", false or
 * null instead of throwing. The money formatters take their decimal count from Java's own string
 * form of the value, so they keep every digit that form shows.
 */
package com.garlanix.jcpt.Utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字字符串的处理工具类
 */
public class NumberUtil {
    /**
     * The decimal count comes from String.valueOf(num) with a floor of 2, e.g. 1.5 gives "1.50"
     * and 1.2345 gives "1.2345".
     */
    public static String formatMoney(double num) {
        return String.format("%." + getDecimalPartCount(num) + "f", num);
    }

    public static String format2Money(double num) {
        return String.format("%.2f",num);
    }

    /**
     * Uses the float's own string form, e.g. 0.1f prints as "0.1", which is raised to 2 decimals
     * and gives "0.10".
     */
    public static String formatMoney(float num) {
        return String.format("%." + getDecimalPartCount(String.valueOf(num)) + "f", num);
    }

    /**
     * Scales before counting decimals, e.g. 12345.0 becomes 1.2345 and formats as "1.2345".
     */
    public static String formatMoneyTo10K(double num) {
        num = num / 10000;
        return String.format("%." + getDecimalPartCount(num) + "f", num);
    }

    /**
     * 获取浮点数最少2位小数的小数部分长度
     */
    private static int getDecimalPartCount(double num) {
        return getDecimalPartCount(String.valueOf(num));
    }

    /**
     * 获取浮点数最少2位小数的小数部分长度
     */
    private static int getDecimalPartCount(String strNum) {
        // Scientific notation is expanded first, e.g. "1.0E-5" becomes "0.000010" with 6 decimals.
        // A string with no dot yields -1, which the floor then raises to 2.
        int onlyDecimalPartCount = getRealDecimalPartCount(strNum.indexOf('E') >= 0 ? new BigDecimal(strNum).toPlainString() : strNum);
        return onlyDecimalPartCount < 2 ? 2 : onlyDecimalPartCount;
    }

    /**
     * 获取浮点数小数部分的真实长度，没有小数点时返回-1
     */
    public static int getRealDecimalPartCount(String strNum) {
        int offset = -1;
        int dotIndex = strNum.indexOf(".");
        if (dotIndex >= 0) {
            // Counts the characters after the dot, e.g. "12.345" has its dot at index 2 and length
            // 6, giving 6 - 3 = 3.
            offset = strNum.length() - (dotIndex + 1);
        }
        return offset;
    }

    /**
     * 把“里程”换算为“万公里”，保留两位小数
     */
    public static String formatMileage(String km) {
        String mileage;
        if (TextUtils.isEmpty(km)) {
            return "";
        }
        try {
            // Parsing and division happen in float, e.g. "123456" becomes 12.3456 and prints as
            // "12.35". Unparsable text returns "".
            float kmF = Float.parseFloat(km);
            kmF = kmF / 10000;
            mileage = String.format("%.2f", kmF);
        } catch (NumberFormatException e) {
            mileage = "";
            e.printStackTrace();
        }
        return mileage;
    }

    /**
     * 把“里程”保留两位小数
     */
    public static String formatDoubleMileage(String km) {
        String mileage;
        if (TextUtils.isEmpty(km)) {
            return "";
        }
        try {
            float kmF = Float.parseFloat(km);
            mileage = String.format("%.2f", kmF);
        } catch (NumberFormatException e) {
            mileage = "";
            e.printStackTrace();
        }
        return mileage;
    }

    /**
     * 把“价格”按照大于万显示“0.01 取两位小数”
     */
    public static String formatPrice(int price) {
        String strPrice;
        // Integer division drops the fraction before the comparison, e.g. 999999 becomes 9999 and
        // prints "9999元", while 1234567 becomes 12345 and prints "1.23万元".
        price = price / 100;
        if (price < 10000) {
            strPrice = String.format("%d元", price);
        } else {
            float tenThousand = ((float) price) / 10000;
            strPrice = String.format("%.2f万元", tenThousand);
        }
        return strPrice;
    }

    /**
     * 数据格式保留两位小数
     */
    public static String formatNumber(String num) {
        String numberS;
        if (TextUtils.isEmpty(num)) {
            return "--";
        }
        try {
            // Returns "--" for empty or unparsable input, e.g. "3.14159" gives "3.14".
            float value = Float.parseFloat(num);
            numberS = String.format("%.2f", value);
        } catch (NumberFormatException e) {
            numberS = "--";
            e.printStackTrace();
        }
        return numberS;
    }

    /**
     * 格式化double，最多保留两位小数并去掉末尾多余的0
     */
    public static String showDouble(double dou){
        // The pattern always produces two decimals; the regexes then strip trailing zeros and a
        // dangling dot, e.g. 2.50 gives "2.5", 3.00 gives "3" and 100.00 gives "100", since the
        // dot stops the zero stripping.
        DecimalFormat fmt = new DecimalFormat("######0.00");
        String result = fmt.format(dou);
        if(result.indexOf(".")>0) {
            result = result.replaceAll("0+?$", "");//去掉多余的0
            result = result.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return result;
    }

    /**
     * 格式化String类型的double，最多保留两位小数并去掉末尾多余的0
     */
    public static String showDouble(String dou){
        // Stays null for null or unparsable input, so callers must handle a null result.
        String result = null;
        if(dou!=null){
            try {
                result = showDouble(Double.valueOf(dou));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static double str2Double(String strDobule) {

        // Null, empty and unparsable text all give 0, which cannot be told apart from a real zero.
        if (!TextUtils.isEmpty(strDobule)) {
            try {
                return Double.valueOf(strDobule);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0d;
    }

    public static int parseInt(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }

        int result = 0;
        try {
            // Only plain integer text parses; e.g. "12.5" throws, the exception is printed and the
            // method returns 0.
            result = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True only for integer text above zero; "1.5" fails to parse and yields false, as do "0" and
     * negative values.
     */
    public static boolean isBiggerZero(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }

        int result = 0;
        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result > 0)
            return true;
        else
            return false;
    }

    public static void main(String[] args) {
    }
}
