/*
 * Sends a cmcar_question_brand event through HostInfocReporter with a brand string and an int
 * source, both set through chaining setters; an unset brand goes into the map as null and an unset
 * source as 0.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class QuestionBrandReport {

    private String brand;
    private int source;

    public QuestionBrandReport() {

    }

    public QuestionBrandReport setBrand(String brand) {
        this.brand = brand;

        return this;
    }

    public QuestionBrandReport setSource(int source) {
        this.source = source;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        params.put("brand", brand);
        params.put("source", String.valueOf(source));

        HostInfocReporter.reportEvent("cmcar_question_brand", params);
    }

}
