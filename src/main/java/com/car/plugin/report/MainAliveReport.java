/*
 * Sends a cmcar_main_alive event through HostInfocReporter with a single source value written as a
 * decimal string, 0 unless setSource was called; setSource returns this for chaining.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class MainAliveReport {

    private byte source = 0;

    public MainAliveReport() {

    }

    public MainAliveReport setSource(byte source) {
        this.source = source;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(source));

        HostInfocReporter.reportEvent("cmcar_main_alive", params);
    }

}
