package com.car.plugin.common;

import android.support.annotation.NonNull;
import android.util.Log;

public class Logger {

    static private boolean isDebug() {
        // Always false, so d never writes to the log.
        return false;
    }

    static public void d(@NonNull String tag, @NonNull String s) {
        if (isDebug()) Log.d(tag, s);
    }
}
