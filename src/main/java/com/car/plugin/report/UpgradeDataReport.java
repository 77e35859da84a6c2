/*
 * Builds the cmcar_upgrade_data event with one int stored under up_grade_action; the setter
 * chains.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

public class UpgradeDataReport extends BaseReport {

	public UpgradeDataReport() {
		super("cmcar_upgrade_data");
	}

	public UpgradeDataReport setUpGradeAction(int upGradeAction) {
		set("up_grade_action", upGradeAction);
		return this;
	}

}
