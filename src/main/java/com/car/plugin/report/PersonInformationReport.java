/*
 * Builds the cmcar_person_information event with one int, stored under the key person_infomation
 * as spelled.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

public class PersonInformationReport extends BaseReport {
	public PersonInformationReport() {
		super("cmcar_person_information");
	}

	public PersonInformationReport setPersonInformation(int userInformation) {
		set("person_infomation", userInformation);
		return this;
	}

}
