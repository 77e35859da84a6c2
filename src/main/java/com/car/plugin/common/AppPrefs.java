/*
 * Stores a few long and string values through one lazily created PrefsHelper held in a static
 * field. init() must run first. Until it does, every put call is silently skipped and every get
 * returns its default, an empty string or 0L. Writes go through commit(), so each one finishes
 * before the put method returns.
 */
package com.car.plugin.common;

public class AppPrefs {
    private static PrefsHelper prefs = null;

    public static void init() {
        if (prefs == null) {
            prefs = new PrefsHelper();
        }
    }

    public static void putLong(String key, long value) {
        if (prefs != null) {
            prefs.getEditor().putLong(key, value).commit();
        }
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.getEditor().putString(key, value).commit();
        }
    }

    public static String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key, "");
        }
        return "";
    }

    public static long getLong(String key) {
        if (prefs != null) {
            return prefs.getLong(key, 0L);
        }
        return 0L;
    }

    /**
     * Adds to a running total by reading the stored value and writing back the total plus the
     * increment. An increment of zero or less leaves the total unchanged.
     */
    public static void addStayTime(long addStayTime) {
        if (addStayTime > 0)
            putLong("autocar_app_stay_time", getStayTime() + addStayTime);
    }

    public static long getStayTime() {
        return getLong("autocar_app_stay_time");
    }

    public static long getFeedbackGuildShowTime() {
        return getLong("autocar_feed_back_guild_show_time");
    }

    public static void setFeedbackGuildShowTime(long showTime) {
        putLong("autocar_feed_back_guild_show_time", showTime);
    }
}
