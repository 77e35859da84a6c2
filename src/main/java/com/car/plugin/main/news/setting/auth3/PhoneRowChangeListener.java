/*
 * A TextWatcher that acts only in afterTextChanged, sending the whole current text to the form's
 * onNumberSet; the other two hooks do nothing.
 */
package com.car.plugin.main.news.setting.auth3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes the phone row's text to the form's listener as it changes.
 */
class PhoneRowChangeListener implements TextWatcher {
    final CarInfoForm panel;

    PhoneRowChangeListener(CarInfoForm panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is read at each edit, so edits made while none is set are dropped, and a
        // listener set later receives only later edits.
        if (panel.listener != null) {
            panel.listener.onNumberSet(s.toString());
        }
    }
}
