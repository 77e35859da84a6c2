package com.car.plugin.common;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Locale;

public class Logger {

    static private boolean isDebug() {
        // Always false, so d never writes to the log.
        return false;
    }

    static public void d(@NonNull String tag, @NonNull String s) {
        if (isDebug()) Log.d(tag, s);
    }

    /**
     * Tag is the file name of the caller's stack frame, and the text is prefixed as "[method:line]".
     */
    public static void logError(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = null;

        for (int i = 0; i < stackTraceElements.length - 1; i++) {
            if (Logger.class.getName().equals(stackTraceElements[i].getClassName())) {
                stackTraceElement = stackTraceElements[i + 1];
                break;
            }
        }
        // Falls back to tag "DEBUG" with no location when the caller's frame cannot be found.
        String tag = stackTraceElement == null ? "DEBUG" : stackTraceElement.getFileName();
        String text = (stackTraceElement == null ? "" : String.format(
                Locale.CHINA,
                "[%s:%d]",
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber()
        )) + " " + message;
        Log.e(tag, text);
    }
}
