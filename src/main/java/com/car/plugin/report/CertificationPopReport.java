/*
 * Fills the cmcar_renzheng_pop event with three byte fields (pop name, action and location)
 * through chained setters that each return this before the inherited report call.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

/**
 * 认证弹框上报
 */
public class CertificationPopReport extends BaseReport {
	public CertificationPopReport() {
		super("cmcar_renzheng_pop");
	}

	public CertificationPopReport setPopName(byte popName) {
		set("popname", popName);
		return this;
	}
	public CertificationPopReport setAction(byte action){
		set("action",action);
		return this;
	}
	public CertificationPopReport setPopLocation(byte popLocation){
		set("poplocation", popLocation);
		return this;
	}
}
