package com.cmcm.cn.loginsdk.report.core;

import android.content.Context;

/**
 * Turns the SDK's reports on: until LoginSDK.init has run, reports are dropped.
 */
public class ReportInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
