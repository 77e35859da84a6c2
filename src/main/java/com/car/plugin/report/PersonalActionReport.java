/*
 * Sends a cmcar_personal_action event through HostInfocReporter whose only parameter is the action
 * byte as a decimal string; the action is 0 if setAction was never called.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class PersonalActionReport {

    private byte action = 0;

    public PersonalActionReport() {

    }

    public PersonalActionReport setAction(byte action) {
        this.action = action;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));

        HostInfocReporter.reportEvent("cmcar_personal_action", params);
    }

}
