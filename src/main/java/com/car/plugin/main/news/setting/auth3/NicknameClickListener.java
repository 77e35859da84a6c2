/*
 * Handles a tap on the nickname row. It opens another screen with the current nickname and sends
 * information report 2.
 */
package com.car.plugin.main.news.setting.auth3;

import android.os.Bundle;
import android.view.View;

import com.car.plugin.report.PersonInformationReport;

class NicknameClickListener implements View.OnClickListener {
    final UserInfoPanel panel;

    NicknameClickListener(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The nickname is read from the row at tap time, under the key "key_nickname". The
        // destination reads it under that same key.
        args.putString("key_nickname", panel.nicknameRow.getRightText());

        // Navigates to destination code 8 through the settings fragment, passing the arguments.
        panel.settingsView.navigate(8, args);
        new PersonInformationReport().setPersonInformation(2).send();
    }
}
