/*
 * Checks the verification code again on every edit and enables the login button only when both the
 * code and the phone number are valid. The phone flag it reads is the one PhoneTextWatcher last
 * wrote.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.text.Editable;
import android.text.TextWatcher;

import com.cmcm.cn.loginsdk.commonlogin.util.InputValidator;

class CodeTextWatcher implements TextWatcher {
    final AccountLoginActivity activity;

    CodeTextWatcher(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the field's full current text, so the flag always covers the whole code. For
        // example, with phoneValid true, an edit that makes the code invalid disables login.
        activity.codeValid = InputValidator.isCodeValid(s);
        if (activity.codeValid && activity.phoneValid) {
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
