package com.garlanix.jcpt.Utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters typed into a field as capitals (VIN, plate, engine number). Only the
 * display changes; the field's text keeps what was typed.
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
