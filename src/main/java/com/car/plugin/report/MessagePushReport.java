/*
 * Builds the cmcar_message_push event from byte action and type1 values plus the current network
 * type read from the plugin context; each setter returns this for chaining.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class MessagePushReport extends BaseReport {

	public MessagePushReport() {
		super("cmcar_message_push");
	}

	public MessagePushReport setAction(byte action) {
		set("action", action);
		return this;
	}

	public MessagePushReport setType1(byte type1) {
		set("type1", type1);
		return this;
	}

	public MessagePushReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

}
