package com.cmcm.cn.loginsdk.commonlogin.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.commonlogin.LoginPreferences;
import com.cmcm.cn.loginsdk.util.PhoneValidator;

/**
 * Input rules of the phone login screen and what it keeps of a login (in LoginPreferences).
 */
public class InputValidator {
    public static boolean isPhoneValid(CharSequence phone) {
        return phone != null && PhoneValidator.isValidPhone(phone.toString());
    }

    /** A verification code is 4 to 6 digits. */
    public static boolean isCodeValid(CharSequence code) {
        return code != null && code.toString().matches("\\d{4,6}");
    }

    public static void saveLoginInfo(String accountId, String token, Context context) {
        LoginPreferences preferences = LoginPreferences.getInstance(context);
        preferences.saveAccountId(accountId);
        preferences.saveToken(token);
        preferences.saveLoginTime(System.currentTimeMillis());
        preferences.saveLoginState(!TextUtils.isEmpty(token));
    }

    /** The server no longer accepts the kept token: the login is dropped. */
    public static void handleTokenExpired(Context context) {
        LoginPreferences preferences = LoginPreferences.getInstance(context);
        preferences.saveToken("");
        preferences.saveLoginState(false);
    }
}
