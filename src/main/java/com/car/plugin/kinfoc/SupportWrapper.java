/*
 * Process-wide singleton that sends report rows, keyed by table name, through the support client
 * wrapper. init must run once with a Context before report. It builds the client and gives it a
 * context adapter that fetches public data and the environment from InfocSupportHelper on each
 * request. report takes a raw "k=v&k=v" string or a map flattened into that form, drops table
 * names or data shorter than 5 characters, appends an uptime2 timestamp in seconds and passes the
 * result to the client. Client log lines go through a static relay to whichever callback was set
 * last.
 */
package com.car.plugin.kinfoc;

import android.content.Context;
import android.util.Log;

import com.cmcm.support.ISupportCallback;
import com.cmcm.support.ISupportContext;
import com.cmcm.support.KSupportClientWrap;
import com.cmcm.support.KSupportEnv;
import com.cmcm.support.KSupportPublicBean;

import java.util.Map;

public class SupportWrapper {

    private static final String TAG = SupportWrapper.class.getSimpleName();
    /**
     * One flag drives the client's debug mode, the error logging in reportData, and whether report
     * throws before init.
     */
    private static boolean DEBUG = true;
    private static SupportWrapper mSupportWrapper = null;
    /**
     * Read on every relayed log line, so a callback can be set before or after init.
     */
    private static ISupportCallback mCallback = null;

    private Context mContext = null;
    private KSupportClientWrap mSupportClientWrap = null;

    /**
     * Reached only through init; a null context throws, and the stored context is handed back
     * unchanged as the client's application context.
     */
    private SupportWrapper(Context context) {
        if (context == null) {
            throw new RuntimeException("Invalid Context for SupportWrapper");
        }
        mContext = context;
        mSupportClientWrap = new KSupportClientWrap();
        // mStaticCallback is declared further down, but static fields are initialised before any
        // instance can exist, so it is non-null here.
        mSupportClientWrap.init(new ISupportContext() {
            public String getPublicData() {
                // Fetched on every request rather than cached, so later changes in
                // InfocSupportHelper reach the client.
                String publicData = InfocSupportHelper.getPublicData();
                return publicData;
            }

            public Context getApplicationContext() {
                return mContext;
            }

            public Boolean isDebugMode() {
                return DEBUG;
            }

            public KSupportEnv.Environment getEnv() {
                return InfocSupportHelper.getEnv();
            }

            public KSupportPublicBean getPublicBean() {
                return null;
            }
        }, mStaticCallback);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the contexts passed to
     * later calls are ignored.
     */
    public synchronized static void init(Context context) {
        if (mSupportWrapper == null) {
            mSupportWrapper = new SupportWrapper(context);
        }
    }

    /**
     * Before init, this throws a RuntimeException while DEBUG is set and otherwise drops the row
     * silently.
     */
    public static void report(String tableName, String data) {
        if (mSupportWrapper != null) {
            mSupportWrapper.reportData(tableName, data);
        } else {
            if (DEBUG) {
                throw new RuntimeException("Uninitialized SupportWrapper");
            }
        }
    }

    public static void report(String tableName, Map<String, String> data) {
        // A null map throws NullPointerException inside mapToStr.
        report(tableName, mapToStr(data));
    }

    public static void setSupportCallback(ISupportCallback callback) {
        mCallback = callback;
    }

    // 供回调用
    private static ISupportCallback mStaticCallback = new ISupportCallback() {
        @Override
        public void onPrintLog(String log) {
            if (mCallback != null) {
                mCallback.onPrintLog(log);
            }
        }
    };

    /**
     * Entries follow the map's iteration order and are not escaped; for example, {a=1, b=2}
     * becomes "a=1&b=2", and an empty map gives "", which reportData then rejects.
     */
    private static String mapToStr(Map<String, String> table) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : table.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Any non-empty map leaves at least "=&" here, so this check removes the trailing "&".
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private void reportData(String tableName, String data) {
        // Table names and data must both be at least 5 characters long; shorter or null values are
        // logged when DEBUG is set and dropped.
        if (tableName == null || tableName.length() < 5) {
            if (DEBUG) {
                Log.e(TAG, "Invalid tableName");
            }
            return;
        }
        if (data == null || data.length() < 5) {
            if (DEBUG) {
                Log.e(TAG, "Invalid data");
            }
            return;
        }

        // Seconds since the epoch, as a decimal string.
        String curTime = Long.toString(System.currentTimeMillis() / 1000);
        String reportData = data;
        // A caller-supplied "&uptime2=" is kept; otherwise "a=1&b=2" becomes
        // "a=1&b=2&uptime2=<seconds>". Data that begins with "uptime2=" and has no leading "&"
        // still gets a second value appended.
        if (!data.contains("&uptime2=")) {
            reportData += "&uptime2=" + curTime;
        }
        // The client call takes the data first and the table name second.
        mSupportClientWrap.report(reportData, tableName);
    }

}
