/*
 * Opens the SharedPreferences file "appmarketpreferences" through the plugin's application
 * context, and AppPrefs uses it for all reads and writes. Reads fetch the preferences object on
 * every call. Writes use the instance stored in a static field by the constructor.
 */
package com.car.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.car.plugin.MainPluginApp;

public class PrefsHelper {
    /**
     * This field is static and is reassigned by each new instance. getEditor always works on the
     * copy saved by the most recent constructor.
     */
    private static SharedPreferences prefs = null;
    private Context context;

    public PrefsHelper() {
        prefs = getPrefs();
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    private SharedPreferences getPrefs() {
        if (context == null)
            context = MainPluginApp.getAppContext();
        // From Honeycomb on, a different mode flag is passed when opening the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return context.getSharedPreferences("appmarketpreferences", 0x0004);
        } else {
            return context.getSharedPreferences("appmarketpreferences", 0x0000);
        }
    }

}
