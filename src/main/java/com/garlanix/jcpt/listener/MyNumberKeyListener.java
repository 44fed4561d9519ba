package com.garlanix.jcpt.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener that lets only digits and Latin letters through (used for VIN input).
 */
public class MyNumberKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
