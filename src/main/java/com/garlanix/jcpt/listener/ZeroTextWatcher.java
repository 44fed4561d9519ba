package com.garlanix.jcpt.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips leading zeros from a number field: "05" becomes "5", "00" becomes "0". A single "0"
 * stays.
 */
public class ZeroTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        int zeros = 0;
        while (zeros < s.length() - 1 && s.charAt(zeros) == '0') {
            zeros++;
        }
        if (zeros > 0) {
            // Editing the Editable calls this watcher again; the text then has no leading zero.
            s.delete(0, zeros);
        }
    }
}
