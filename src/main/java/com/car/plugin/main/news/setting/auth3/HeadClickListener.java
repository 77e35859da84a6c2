/*
 * Handles a tap on the avatar row. It asks the host to attach the settings fragment with its
 * activity, then sends information report 1.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.report.PersonInformationReport;

class HeadClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    HeadClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Reads the panel's fragment and host at click time, so both must already be set. The
        // constructor of UserInfoPanel sets them.
        panel.settingsHost.attachFragment(panel.settingsView, panel.settingsView.getActivity());
        new PersonInformationReport().setPersonInformation(1).send();
    }
}
