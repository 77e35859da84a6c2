/*
 * Forwards plugin analytics events to the host's reporting module, tagging each with "mainplugin";
 * events are dropped when the host module is unavailable.
 */
package com.car.plugin.device;

import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.host.IHostCommanderModule;

import java.util.Map;

public class HostInfocReporter {
	/**
	 * Two-argument overloads report with instant set to false.
	 */
	public static void reportEvent(String tableName, Map<String, String> map) {
		reportEvent(tableName, map, false);
	}
		
	public static void reportEvent(String msg, String group) {
		reportEvent(msg, group, false);
	}
		
	/**
	 * Instant is passed through unchanged to the host.
	 */
	public static void reportEvent(String tableName, Map<String, String> map, boolean instant) {
		IHostCommanderModule module = HostInfocDelegate.getHostInfocModule();
		if (module != null) {
			module.report("mainplugin", tableName, map, instant);
		}
	}
		
	public static void reportEvent(String msg, String group, boolean instant) {
		IHostCommanderModule module = HostInfocDelegate.getHostInfocModule();
		if (module != null) {
			module.report("mainplugin", msg, group, instant);
		}
	}
}
