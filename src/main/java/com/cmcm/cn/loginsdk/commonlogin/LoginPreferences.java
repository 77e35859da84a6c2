/*
 * Stores login state (account id, token, login time and a logged-in flag) in a private
 * SharedPreferences file named after the app package. PreferencesHolder holds the single instance.
 * getInstance sets the static appContext before reading the holder, so the first call decides the
 * context used to build it. Each put method opens an editor, writes one key and passes the editor
 * to EditorCompat.apply.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.cn.loginsdk.commonlogin.util.EditorCompat;

public class LoginPreferences {
    private String prefsName;
    private SharedPreferences preferences;
    /**
     * Written by getInstance and by the constructor; PreferencesHolder reads it while the holder
     * class initializes.
     */
    static Context appContext;

    LoginPreferences(Context mContext){
        prefsName = null;
        preferences = null;

        LoginPreferences.appContext = mContext;
        // For example, package "a.b" gives the file name "a.b_preferences".
        prefsName = new String(LoginPreferences.appContext.getPackageName() + "_preferences");  // default sp name
        preferences = LoginPreferences.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static LoginPreferences getInstance(Context context) {
        // This assignment must come before the holder is read, because the holder's static
        // initializer passes appContext to the constructor. Later calls only overwrite appContext
        // and return the same instance.
        appContext = context.getApplicationContext();
        return PreferencesHolder.instance;
    }

    public void saveAccountId(String accountId) {
        putString("anum_login_account_id", accountId);
    }

    public void saveToken(String token) {
        putString("anum_login_token", token);
    }

    public void saveLoginTime(long time) {
        putLong("anum_login_time", time);
    }

    public void saveLoginState(boolean isLogin) {
        putBoolean("anum_is_login", isLogin);
    }

    public void putString(String key, String val)
    {
        // Each key gets its own editor, so several saves are applied separately rather than in one
        // batch.
        SharedPreferences.Editor e = getPreferences()
                .edit();
        e.putString(key, val);

        EditorCompat.apply(e);
    }

    public void putBoolean(String key, boolean val)
    {
        SharedPreferences.Editor e = getPreferences()
                .edit();

        e.putBoolean(key, val);
        EditorCompat.apply(e);
    }

    private SharedPreferences getPreferences(){
        return preferences;
    }

    public void putLong(String key, long val)
    {
        SharedPreferences.Editor e = getPreferences()
                .edit();
        e.putLong(key, val);
        EditorCompat.apply(e);
    }
}
