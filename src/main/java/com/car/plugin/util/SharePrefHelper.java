/*
 * Reads typed values from one named preferences file opened through the application context. The
 * file is reopened on every read, while edit() goes through a handle cached in a static field that
 * each constructor sets.
 */
package com.car.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.car.plugin.MainPluginApp;

/**
 * 文件描述:方便获取值的类
 */
public class SharePrefHelper {
    private Context mContext;
    public static final String app_market_preference = "appmarketpreferences";
    /**
     * Static, so all instances share the handle set by whichever constructor ran last; only edit()
     * uses it, and the getters reopen the file instead.
     */
    private static SharedPreferences appmarket = null;

    public SharePrefHelper() {
        appmarket = getPref();
    }

    /**
     * The passed context is ignored; the application context is used in its place.
     */
    public SharePrefHelper(Context context) {
        mContext = MainPluginApp.getAppContext();
        appmarket = getPref();
    }

    public SharedPreferences.Editor edit() {
        return appmarket.edit();
    }

    public int getInt(String key, int defValue) {
        SharedPreferences pref = getPref();

        return pref.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        SharedPreferences pref = getPref();

        return pref.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        SharedPreferences pref = getPref();

        return pref.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences pref = getPref();

        return pref.getBoolean(key, defValue);
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences getPref() {
        if(mContext==null){
            mContext= MainPluginApp.getAppContext();
        }
        // From API 11 the file is opened in multi-process mode, so changes written by another
        // process are reread; older versions use mode 0.
        return Build.VERSION.SDK_INT >= 11 ? mContext.getSharedPreferences(
                app_market_preference, Context.MODE_MULTI_PROCESS) : mContext
                .getSharedPreferences(app_market_preference, 0);
    }


}
