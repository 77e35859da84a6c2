/*
 * Sends a cmcar_pop event with a contact string and an int action through HostInfocReporter;
 * setters chain, and send builds a fresh map on each call.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class PopReport {

    private String contact;
    private int action;

    public PopReport() {

    }

    public PopReport setContact(String contact) {
        this.contact = contact;

        return this;
    }

    public PopReport setAction(int action) {
        this.action = action;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        // An unset contact is put into the map as null.
        params.put("contact", contact);
        params.put("action", action + "");

        HostInfocReporter.reportEvent("cmcar_pop", params);
    }

}
