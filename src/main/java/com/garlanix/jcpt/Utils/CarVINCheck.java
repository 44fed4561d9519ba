package com.garlanix.jcpt.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Checks a vehicle identification number (ISO 3779 / GB 16735): 17 characters from the VIN
 * alphabet (digits and capital letters except I, O and Q) whose 9th character is the check digit
 * computed from the other sixteen. Also reads the possible manufacture years from the model-year
 * code in the 10th position.
 */
public class CarVINCheck {
    private static final String ALPHABET = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
    /** Model-year codes in the order of the 30-year cycle starting with 1980 (A) / 2010 (A). */
    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    private static final CarVINCheck INSTANCE = new CarVINCheck();

    private CarVINCheck() {
    }

    public static CarVINCheck getInstance() {
        return INSTANCE;
    }

    /**
     * True for a 17-character VIN with a correct check digit. Lower-case input is checked as
     * upper case.
     */
    public boolean isVINValid(String vin) {
        String value = normalize(vin);
        if (!isWellFormed(value)) {
            return false;
        }
        return value.charAt(8) == checkDigit(value);
    }

    /**
     * The same rule for the VIN of an order of the given task type; no task type accepts a VIN
     * that fails the check digit, such a VIN goes to the server's white list instead.
     */
    public boolean isVINValid(String vin, int taskType) {
        return isVINValid(vin);
    }

    /**
     * 17 characters, all from the VIN alphabet.
     */
    static boolean isWellFormed(String value) {
        if (value == null || value.length() != 17) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (ALPHABET.indexOf(value.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    static String normalize(String vin) {
        return vin == null ? null : vin.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * Weighted sum of the transliterated characters modulo 11; 10 is written as 'X'.
     */
    static char checkDigit(String value) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += transliterate(value.charAt(i)) * WEIGHTS[i];
        }
        int rest = sum % 11;
        return rest == 10 ? 'X' : (char) ('0' + rest);
    }

    private static int transliterate(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        switch (c) {
            case 'A': case 'J': return 1;
            case 'B': case 'K': case 'S': return 2;
            case 'C': case 'L': case 'T': return 3;
            case 'D': case 'M': case 'U': return 4;
            case 'E': case 'N': case 'V': return 5;
            case 'F': case 'W': return 6;
            case 'G': case 'P': case 'X': return 7;
            case 'H': case 'Y': return 8;
            case 'R': case 'Z': return 9;
            default: return 0;
        }
    }

    /**
     * Years the car can have been made in, ascending, as text: the model year read from the 10th
     * character (the most recent cycle not after next year) with the year before and after it,
     * leaving out years after the current one. For "…E…" read in 2024 this gives
     * ["2013", "2014", "2015"]. An unreadable year code gives an empty list.
     */
    public List<String> getManufactureDates(String vin) {
        List<String> years = new ArrayList<>();
        String value = normalize(vin);
        if (!isWellFormed(value)) {
            return years;
        }
        int index = YEAR_CODES.indexOf(value.charAt(9));
        if (index < 0) {
            return years;
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int modelYear = 1980 + index;
        while (modelYear + 30 <= currentYear + 1) {
            modelYear += 30;
        }
        for (int year = modelYear - 1; year <= modelYear + 1; year++) {
            if (year <= currentYear) {
                years.add(String.valueOf(year));
            }
        }
        return years;
    }
}
