package com.car.plugin.device;

import android.os.Build;

/**
 * Static wrappers over android.os.Build, giving callers one place to read device fields.
 */
public final class BuildInfo {
    /**
     * Returns Brand of device, uses {@link Build#BRAND} internally.
     */
    public static String getBrand() {
        // Build fields are fixed for the device, so repeated calls return the same value.
        return Build.BRAND;
    }

    /**
     * Returns Model of device, uses {@link Build#MODEL} internally.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns Android System SDK level, params are stored in {@link
     * Build.VERSION#SDK_INT}.
     */
    public static int getSdkInt() {
        // 0 is returned only if reading SDK_INT throws.
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            // ignore
        }
        return 0;
    }

    /**
     * Returns rooted state of device; always false.
     */
    public static boolean isRooted() {
        return false;
    }

    /**
     * Returns serial code of device; always empty.
     */
    public static String getSerial() {
        return "";
    }
}
