/*
 * Checks the phone number again on every edit. A valid number enables the verification-code
 * button, and also the login button if the code is valid; an invalid number disables both buttons.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.text.Editable;
import android.text.TextWatcher;

import com.cmcm.cn.loginsdk.commonlogin.util.InputValidator;

class PhoneTextWatcher implements TextWatcher {
    final AccountLoginActivity activity;
    PhoneTextWatcher(AccountLoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneValid = InputValidator.isPhoneValid(s);
        if (activity.phoneValid) {
            activity.verifyCodeButton.setEnabled(true);
            // A valid number with an invalid code leaves the login button as it was.
            if (activity.codeValid) {
                activity.loginButton.setEnabled(true);
            }
        } else {
            activity.verifyCodeButton.setEnabled(false);
            activity.loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
