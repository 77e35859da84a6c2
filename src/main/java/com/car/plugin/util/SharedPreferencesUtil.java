/*
 * Lazily created singleton around a private preferences file named after the package. Its
 * chainable put methods write through one shared editor and commit each change at once; its
 * getters return the given default when a key is absent.
 */
package com.car.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

//存储到SharedPreferences的一般性操作类.使用过程中更具规范在此类添加须要的方法
public class SharedPreferencesUtil {
    private SharedPreferences preferences;
    /**
     * Created once and reused by every put; commit() writes synchronously, so each put blocks
     * until the change is stored.
     */
    private SharedPreferences.Editor edit;
    private static SharedPreferencesUtil sharedPreferences;

    //要缓存的数据
    public static final String USER_PRAISE = "user_praise";

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        edit = preferences.edit();
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        if (sharedPreferences == null) sharedPreferences = new SharedPreferencesUtil(context.getApplicationContext());
        return sharedPreferences;
    }

    public SharedPreferencesUtil putInt(String key, Integer value) {
        // A null value is skipped and the old entry stays; putString and putStringSet pass null
        // on, which the editor treats as removing the key.
        if (value != null) edit.putInt(key, value).commit();
        return this;
    }

    public SharedPreferencesUtil putLong(String key, Long value) {
        if (value != null) edit.putLong(key, value).commit();
        return this;
    }

    public SharedPreferencesUtil putString(String key, String value) {
        edit.putString(key, value).commit();
        return this;
    }

    public SharedPreferencesUtil putStringSet(String key, Set<String> values) {
        edit.putStringSet(key, values).commit();
        return this;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }
}
