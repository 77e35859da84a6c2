/*
 * Collects expert flow flags through chained setters and sends them as one analytics event.
 */
package com.car.plugin.main.news.setting.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class ExpertReport {
    /**
     * Every flag starts at 0, so a flag that is never set is reported as "0".
     */
    private byte photo = 0;
    private byte description = 0;
    private byte identity = 0;
    private byte again = 0;

    public ExpertReport setPhoto(byte b) {
        photo = b;
        return this;
    }

    public ExpertReport setDescription(byte b) {
        description = b;
        return this;
    }

    public ExpertReport setIdentity(byte b) {
        identity = b;
        return this;
    }

    public ExpertReport setAgain(byte b) {
        again = b;
        return this;
    }

    /**
     * Builds a new map on every call and sends all four keys under "cmcar_expert". Each byte is
     * turned into its decimal text, so 2 becomes "2".
     */
    public void submit() {
        Map<String,String> data = new HashMap<>();
        data.put("photo", ""+photo);
        data.put("description", ""+description);
        data.put("identity", ""+identity);
        data.put("again", ""+again);
        HostInfocReporter.reportEvent("cmcar_expert", data);
    }
}
