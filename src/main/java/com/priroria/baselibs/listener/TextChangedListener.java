/*
 * Forwards every onTextChanged call, with the same text, start, before and count values, to the
 * single abstract method. The before-change and after-change callbacks are left empty, so a
 * subclass never sees them.
 */
package com.priroria.baselibs.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听：只需实现 onTextChangeds
 */
public abstract class TextChangedListener implements TextWatcher {
    public abstract void onTextChangeds(CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangeds(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
