/*
 * Shows toasts and writes debug logs only when isDebug returns true; it returns false, so both
 * helpers do nothing.
 */
package com.car.plugin.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

public class DebugUtils {
    private static boolean isDebug() {
        return false;
    }

    public static void showToast(@NonNull Context context, CharSequence text, int duration) {
        if (isDebug()) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void logd(@NonNull String tag, @NonNull String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }
}
