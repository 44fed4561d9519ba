/*
 * Reduces TextWatcher to a single callback: the two earlier hooks do nothing, and afterTextChanged
 * forwards the final Editable to onTextChanged(Editable).
 */
package com.garlanix.jcpt.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EasyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s);
    }

    public abstract void onTextChanged(Editable s);

}
