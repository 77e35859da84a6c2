/*
 * Logout handler. It sends a personal action report with action 9, logs out, and clears the stored
 * push id. It then leaves via onDialogDismissed, which pops the back stack or finishes the
 * activity.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.mipush.sync.PushIdSync;
import com.car.plugin.report.PersonalActionReport;

class ExitButtonListener implements View.OnClickListener {
    final UserInfoFragment owner;

    ExitButtonListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        new PersonalActionReport().setAction((byte) 9).send();
        LoginManager.getInstance().logout(owner.getContext());
        PushIdSync.clearPushId();
        owner.onDialogDismissed();
    }
}
