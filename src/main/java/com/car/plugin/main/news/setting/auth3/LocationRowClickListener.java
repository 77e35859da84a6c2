/*
 * Handles a tap on the location row. A tap only sends information report 4.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.report.PersonInformationReport;

class LocationRowClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    LocationRowClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        new PersonInformationReport().setPersonInformation(4).send();
    }
}
