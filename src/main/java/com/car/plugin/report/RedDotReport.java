/*
 * Builds the cmcar_reddot event from byte tab name and action values and the current network type;
 * setters return this so they chain ahead of report.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class RedDotReport extends BaseReport {

	public RedDotReport() {
		super("cmcar_reddot");
	}

	public RedDotReport setTabName(byte tabName) {
		set("tabname", tabName);
		return this;
	}

	public RedDotReport setAction(byte action) {
		set("action", action);
		return this;
	}

	public RedDotReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

}
