package com.car.plugin.device;

import android.content.Context;

import com.car.plugin.common.NetworkType;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the report builders: the setters collect the fields under their keys (values written as
 * decimal strings), and report() or send() hands them to the host under the event's table name.
 */
public class BaseReport {

    private final String table;
    private final Map<String, String> values = new HashMap<>();

    public BaseReport(String table) {
        this.table = table;
    }

    protected void set(String key, byte value) {
        values.put(key, String.valueOf(value));
    }

    protected void set(String key, short value) {
        values.put(key, String.valueOf(value));
    }

    protected void set(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    protected void set(String key, String value) {
        values.put(key, value);
    }

    protected void put(String key, byte value) {
        set(key, value);
    }

    protected void put(String key, int value) {
        set(key, value);
    }

    protected void put(String key, String value) {
        set(key, value);
    }

    public void report() {
        HostInfocReporter.reportEvent(table, new HashMap<>(values));
    }

    public void send() {
        report();
    }

    /**
     * 0 no network, 1 mobile, 2 wifi (the order of NetworkType).
     */
    public static int getNetworkType(Context context) {
        return context == null ? 0 : NetworkType.getCurrentNetworkType(context).ordinal();
    }

    /**
     * 1 while a network is connected, else 0.
     */
    public static byte getNetworkState(Context context) {
        return (byte) (getNetworkType(context) == 0 ? 0 : 1);
    }
}
