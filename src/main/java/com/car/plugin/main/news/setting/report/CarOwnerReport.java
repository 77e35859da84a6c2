/*
 * Collects car-owner flow flags through chained setters and sends them as one analytics event.
 */
package com.car.plugin.main.news.setting.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class CarOwnerReport {
    /**
     * Every flag starts at 0, so a flag that is never set is reported as "0".
     */
    private byte photo = 0;
    private byte mobile = 0;
    private byte carType = 0;
    private byte license = 0;
    private byte carAge = 0;
    private byte certification = 0;
    private byte again = 0;

    public CarOwnerReport setPhoto(byte b) {
        photo = b;
        return this;
    }

    public CarOwnerReport setMobile(byte b) {
        mobile = b;
        return this;
    }

    public CarOwnerReport setCarType(byte b) {
        carType = b;
        return this;
    }

    public CarOwnerReport setLicense(byte b) {
        license = b;
        return this;
    }

    public CarOwnerReport setCertification(byte b) {
        certification = b;
        return this;
    }

    public CarOwnerReport setAgain(byte b) {
        again = b;
        return this;
    }

    /**
     * Builds a new map on every call, so each submit sends the values held at that moment. Each
     * byte is turned into its decimal text: 1 becomes "1" and (byte) -1 becomes "-1". All seven
     * keys are always included under the event name "cmcar_carowner".
     */
    public void submit() {
        Map<String,String> data = new HashMap<>();
        data.put("photo", ""+photo);
        data.put("mobile", ""+mobile);
        data.put("cartype", ""+carType);
        data.put("license", ""+license);
        data.put("carage", ""+carAge);
        data.put("certification", ""+certification);
        data.put("again", ""+again);
        HostInfocReporter.reportEvent("cmcar_carowner", data);
    }
}
