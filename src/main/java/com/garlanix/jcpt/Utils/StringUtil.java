package com.garlanix.jcpt.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String checks and conversions shared by the screens: empty tests, licence plate and SMS code
 * validation, and the yuan / wan (ten thousand yuan) price conversions.
 */
public class StringUtil {

    /**
     * Province abbreviation, city letter, then five characters (or six for new-energy plates). The
     * last character may also be one of the special suffixes. The caller checks I and O itself.
     */
    private static final Pattern LICENCE_PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");

    /** SMS verification codes are 4 to 6 digits. */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");

    private static final Pattern DIGIT_OR_LETTER = Pattern.compile(".*[0-9A-Za-z].*", Pattern.DOTALL);

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /**
     * Null, "" and text of only spaces are empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A null map or a map without entries is empty.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Full plate including the province character, e.g. "京A12345" or the new-energy "粤BD12345".
     * Lower-case letters are accepted, as the input fields only show them upper-cased.
     */
    public static boolean isLicencePlate(String plate) {
        if (isEmpty(plate)) {
            return false;
        }
        return LICENCE_PLATE.matcher(plate.trim().toUpperCase(Locale.ROOT)).matches();
    }

    /**
     * True for a code of 4 to 6 digits, e.g. "482913".
     */
    public static boolean isVerifiyCodeNumberValid(String code) {
        if (code == null) {
            return false;
        }
        return VERIFY_CODE.matcher(code.trim()).matches();
    }

    /**
     * True when the text holds at least one ASCII digit or letter.
     */
    public static boolean hasDigitOrLetter(String str) {
        if (str == null) {
            return false;
        }
        return DIGIT_OR_LETTER.matcher(str).matches();
    }

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50", 3.456 gives "3.46".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Yuan to wan with two decimals: "125000" gives "12.50". Empty or non-numeric text counts as
     * zero and gives "0.00", which the screens show as no price.
     */
    public static String yuan2Wan(String yuan) {
        BigDecimal value = parse(yuan);
        return value.divide(TEN_THOUSAND, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Wan to whole yuan: "12.5" gives "125000", "0.00" gives "0". Empty or non-numeric text gives
     * "0".
     */
    public static String wan2Yuan(String wan) {
        BigDecimal value = parse(wan);
        return value.multiply(TEN_THOUSAND).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal parse(String number) {
        if (isEmpty(number)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
