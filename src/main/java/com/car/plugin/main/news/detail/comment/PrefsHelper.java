/*
 * Wraps a SharedPreferences file named from type and uid, with int put and get helpers and a
 * key-joining helper. A single static instance is kept: the first getInstance call picks the file,
 * and later calls return that instance whatever uid or type they pass.
 */
package com.car.plugin.main.news.detail.comment;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static PrefsHelper instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context, String uid, String type) {
        // The file name is type, a dash, then uid; type "like" and uid "42" give "like-42".
        preferences = context.getSharedPreferences(type + "-" + uid, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PrefsHelper getInstance(Context context, String uid, String type) {
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext(), uid, type);
        }

        return instance;
    }

    /**
     * Joins with a comma, so "a" and "b" give "a,b".
     */
    public String joinKeys(String key1, String key2) {
        return key1 + "," + key2;
    }

    // ------------------------  Integer -------------------------

    public PrefsHelper putInt(String name, int value) {
        // commit writes synchronously and its boolean result is ignored; returning this lets puts
        // be chained.
        editor.putInt(name, value).commit();
        return this;
    }

    public int getInt(String name, int defaultValue) {
        return preferences.getInt(name, defaultValue);
    }

}
