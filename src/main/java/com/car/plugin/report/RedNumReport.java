/*
 * Builds the cmcar_rednum event with byte tab name and action, an int count under the key number,
 * and the current network type, using setters that chain by returning this.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class RedNumReport extends BaseReport {

	public RedNumReport() {
		super("cmcar_rednum");
	}

	public RedNumReport setTabName(byte tabName) {
		set("tabname", tabName);
		return this;
	}

	public RedNumReport setAction(byte action) {
		set("action", action);
		return this;
	}

	public RedNumReport setNumber(int number) {
		set("number", number);
		return this;
	}

	public RedNumReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

}
