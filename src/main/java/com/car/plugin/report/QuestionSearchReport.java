/*
 * Sends the keyword as the search parameter of a cmcar_question_search event through
 * HostInfocReporter; with no setKeyword call the value in the map is null.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class QuestionSearchReport {

    private String keyword;

    public QuestionSearchReport() {

    }

    public QuestionSearchReport setKeyword(String keyword) {
        this.keyword = keyword;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        params.put("search", keyword);

        HostInfocReporter.reportEvent("cmcar_question_search", params);
    }

}
