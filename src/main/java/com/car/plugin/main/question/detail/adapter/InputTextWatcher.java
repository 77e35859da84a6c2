/*
 * TextWatcher tied to one CommentInputView that turns the owner's send button on or off after
 * every edit.
 */
package com.car.plugin.main.question.detail.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button only while the answer input holds text.
 */
class InputTextWatcher implements TextWatcher {

    final CommentInputView owner;

    InputTextWatcher(CommentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first keeps the button disabled for input of only spaces or line breaks, e.g. "
        // " gives false.
        owner.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
