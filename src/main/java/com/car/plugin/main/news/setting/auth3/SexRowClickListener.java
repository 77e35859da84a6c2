/*
 * Handles a tap on the gender row. A tap only sends information report 3.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.report.PersonInformationReport;

class SexRowClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    SexRowClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        new PersonInformationReport().setPersonInformation(3).send();
    }
}
