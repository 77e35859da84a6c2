/*
 * Reads system properties by reflection on android.os.SystemProperties and reports the first table
 * entry whose version property is non-empty.
 */
package com.car.plugin.device;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM from its system properties; null when none of the known ones is found.
 */
public class RomDetector {

    /**
     * Each row pairs a ROM name with its version property; detect() checks rows in this order, so
     * an earlier row wins when several properties are set.
     */
    private static final String[][] ROMS = {
            {"miui", "ro.miui.ui.version.name"},
            {"emui", "ro.build.version.emui"},
            {"coloros", "ro.build.version.opporom"},
            {"funtouch", "ro.vivo.os.version"},
            {"flyme", "ro.flyme.version.id"},
    };

    public static RomInfo detect() {
        for (String[] rom : ROMS) {
            String version = getProperty(rom[1]);
            if (!TextUtils.isEmpty(version)) {
                return new RomInfo(rom[0], version);
            }
        }
        return null;
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
