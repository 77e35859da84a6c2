/*
 * Handles a tap on the expert-authentication row by sending analytics reports and notifying the
 * panel's listener.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.report.PersonInformationReport;
import com.car.plugin.report.PersonalActionReport;

class ExpertAuthClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    ExpertAuthClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The action report (8) and the listener call happen only when a listener is set. The
        // information report (5) is sent on every tap.
        if (panel.listener != null) {
            new PersonalActionReport().setAction((byte)8).send();
            panel.listener.onExpertAuthTap();
        }
        new PersonInformationReport().setPersonInformation(5).send();
    }
}
