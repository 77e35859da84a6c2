package com.car.plugin.common;

import android.util.Log;

import java.util.Locale;

public class Logger2 {

    /**
     * Tag is the file name of stack frame 1, and the text is prefixed as "[method:line]".
     */
    public static void logError(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = null;

        if (stackTraceElements.length > 1) {
            stackTraceElement = stackTraceElements[1];
        }
        // Falls back to tag "DEBUG" with no location when the trace has fewer than two frames.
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
