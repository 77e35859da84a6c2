/*
 * Handles the button on the failed-auth dialog by dismissing the dialog and doing nothing else.
 */
package com.car.plugin.main.news.setting.auth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class FailedAuthListener implements ButtonClickListener {
    final FailedAuthState state;

    FailedAuthListener(FailedAuthState state) {
        this.state = state;
    }

    @Override
    public void onButtonClick(Dismissable dismissable, int index) {
        dismissable.dismiss();
    }
}
