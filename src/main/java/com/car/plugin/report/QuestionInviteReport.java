/*
 * Sends a cmcar_question_invite event through HostInfocReporter carrying an action and a number.
 * Both are ints held in fields until send converts them to decimal strings, and either one is 0
 * when its setter was not called.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class QuestionInviteReport {

    private int action;
    private int number;

    public QuestionInviteReport() {

    }

    public QuestionInviteReport setAction(int action) {
        this.action = action;

        return this;
    }

    public QuestionInviteReport setNumber(int number) {
        this.number = number;

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        params.put("number", String.valueOf(number));

        HostInfocReporter.reportEvent("cmcar_question_invite", params);
    }

}
