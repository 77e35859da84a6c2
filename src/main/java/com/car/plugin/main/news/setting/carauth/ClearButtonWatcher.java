/*
 * Sets the clear button's visibility from the nickname field once at construction, then updates it
 * after every text change.
 */
package com.car.plugin.main.news.setting.carauth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

/**
 * Shows the nickname's clear button only while the field holds text.
 */
class ClearButtonWatcher implements TextWatcher {
    final NicknameFragment fragment;
    final Button clearButton;

    ClearButtonWatcher(NicknameFragment fragment, Button clearButton) {
        this.fragment = fragment;
        this.clearButton = clearButton;
        // Done here so that a field already holding text shows the button before any edit;
        // otherwise the button would keep its layout visibility until the first change.
        clearButton.setVisibility(fragment.nicknameInput.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field, for example after clearing, hides the button with GONE, so it also takes
        // no layout space.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
