/*
 * Builds the cmcar_question_answer event: action and whom as bytes, answer count as short, stay
 * time as int, plus the current network type. Setters return this, so a caller chains the ones it
 * needs before the inherited report.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class QuestionAnswerReport extends BaseReport {

	public QuestionAnswerReport() {
		super("cmcar_question_answer");
	}

	public QuestionAnswerReport setAction(byte action) {
		set("action", action);
		return this;
	}

	public QuestionAnswerReport setWhom(byte whom) {
		set("whom", whom);
		return this;
	}

    public QuestionAnswerReport setAnsNums(short ansnums) {
        set("ansnums", ansnums);
        return this;
    }

    public QuestionAnswerReport setStaytime(int staytime) {
        set("staytime", staytime);
        return this;
    }

	public QuestionAnswerReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

}
