/*
 * Handles a tap on the car-authentication row by sending analytics reports and notifying the
 * panel's listener.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.report.PersonInformationReport;
import com.car.plugin.report.PersonalActionReport;

class CarAuthClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    CarAuthClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The action report (7) and the listener call happen only when a listener is set. The
        // information report (6) is sent on every tap.
        if (panel.listener != null) {
            new PersonalActionReport().setAction((byte)7).send();
            panel.listener.onCarAuthTap();
        }
        new PersonInformationReport().setPersonInformation(6).send();
    }
}
