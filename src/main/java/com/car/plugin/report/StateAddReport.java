/*
 * Builds the cmcar_state_add event: byte source and type, two strings under circle and
 * quanzi_name, a short count under firstad_nums, and the network type. Type is stored under type_,
 * and each setter returns this so calls chain before report.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class StateAddReport extends BaseReport {

	public StateAddReport() {
		super("cmcar_state_add");
	}

	public StateAddReport setSource(byte source) {
		set("source", source);
		return this;
	}

	public StateAddReport setType(byte type) {
		set("type_", type);
		return this;
	}

	public StateAddReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

	public StateAddReport setCircle(String circle) {
		set("circle", circle);
		return this;
	}

	public StateAddReport setFirstAdNums(short firstAdNums) {
		set("firstad_nums", firstAdNums);
		return this;
	}

	/**
	 * 圈子名称
	 */
	public StateAddReport setQuanziName(String quanziName) {
		set("quanzi_name", quanziName);
		return this;
	}
}
