/*
 * Parses numbers without throwing. A null or unparseable string returns the caller's default.
 */
package com.car.plugin.common;

public class SafeParser {
    private static boolean enabled = true;

    public static long parseLong(String value, long defaultValue) {
        if (value != null) {
            try {
                // Any parse failure, such as "12a" or a value out of range, falls through to the
                // default.
                return Long.valueOf(value);
            } catch (Exception e) {
            }
        }

        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        if (value != null) {
            try {
                return Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }
}
