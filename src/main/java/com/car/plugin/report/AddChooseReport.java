/*
 * Builds the cmcar_add_choose event; each setter stores one field and returns this so calls chain
 * before report, and setNetwork reads the current network type from the plugin context.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class AddChooseReport extends BaseReport {

    public AddChooseReport() {
        super("cmcar_add_choose");
    }

    public AddChooseReport setAction(byte action) {
        set("action", action);
        return this;
    }

    public AddChooseReport setSource(byte source) {
        set("source", source);
        return this;
    }

    public AddChooseReport setNetwork() {
        set("network",
                getNetworkType(MainPluginApp.getAppContext()));
        return this;
    }

}
