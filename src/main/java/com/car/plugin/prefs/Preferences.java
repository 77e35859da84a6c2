/*
 * Reads and writes named preference values by sending commands through
 * CommanderManager.invokeCommand rather than a local store. Each private typed helper passes a
 * fixed command code and an argument array holding 1, the key, and the value or default. Readers
 * return the command's result cast to the type, and they keep the default if the call throws
 * NoSuchMethodError. The public accessors fix the key names and defaults and share one instance
 * from getInstance.
 */
package com.car.plugin.prefs;

import android.util.Singleton;

import com.cm.plugincluster.spec.CommanderManager;

public class Preferences {

    /**
     * Built lazily on the first getInstance through PreferencesSingleton, which can call the
     * package-private constructor.
     */
    private static Singleton<Preferences> instance = new PreferencesSingleton();

    Preferences() {
    }

    public static Preferences getInstance() {
        return instance.get();
    }

    private static boolean readBoolean(String key, boolean defValue) {
        try {
            // The default goes both as the command's fallback argument and in the argument array;
            // only NoSuchMethodError is caught, so any other exception from the call or the cast
            // reaches the caller.
            defValue = (boolean) CommanderManager.invokeCommand(268435458, defValue, new Object[]{1, key, defValue});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return defValue;
    }

    private static long readLong(String key, long defValue) {
        try {
            defValue = (long) CommanderManager.invokeCommand(268435460, defValue, new Object[]{1, key, defValue});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return defValue;
    }

    private static String readString(String key, String defValue) {
        try {
            defValue = (String) CommanderManager.invokeCommand(268435462, defValue, new Object[]{1, key, defValue});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return defValue;
    }

    private static void writeBoolean(String key, boolean value) {
        try {
            // Writes pass null as the fallback and ignore the result; a NoSuchMethodError is
            // printed and the write is skipped.
            CommanderManager.invokeCommand(268435463, null, new Object[]{1, key, value});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    private static void writeLong(String key, long value) {
        try {
            CommanderManager.invokeCommand(268435465, null, new Object[]{1, key, value});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    private static void writeString(String key, String value) {
        try {
            CommanderManager.invokeCommand(268435467, null, new Object[]{1, key, value});
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    public void setLong(String key, long value) {
        writeLong(key, value);
    }

    public long getLong(String key, long defValue) {
        return readLong(key, defValue);
    }

    public long getDownloadApkId() {
        // Passes 0 as the default for this key.
        return readLong("cmcar_download_apk_id", 0);
    }

    public void setDownloadApkId(long id) {
        writeLong("cmcar_download_apk_id", id);
    }

    /**
     * 获取汽车社区首页的sessionId
     */
    public String getSocialHomeSessionId() {
        // Passes "" as the default for this key.
        return readString("social_home_session_id", "");
    }

    /**
     * 设置汽车社区首页的sessionId
     */
    public void setSocialHomeSessionId(String sessionId) {
        writeString("social_home_session_id", sessionId);
    }

    public void setLastRegId(String regId) {
        writeString("last_regid", regId);
    }

    public String getLastRegId() {
        return readString("last_regid", "");
    }

    public void setHasAddCircles(boolean hasAddCircles) {
        writeBoolean("has_add_circles", hasAddCircles);
    }

    public boolean hasAddCircles() {
        return readBoolean("has_add_circles", false);
    }
}
