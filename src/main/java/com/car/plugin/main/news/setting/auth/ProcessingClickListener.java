/*
 * Handles the processing dialog's button by dismissing the dialog only.
 */
package com.car.plugin.main.news.setting.auth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class ProcessingClickListener implements ButtonClickListener {
    final ProcessingAuthState owner;

    ProcessingClickListener(ProcessingAuthState owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(Dismissable dismissable, int index) {
        dismissable.dismiss();
    }
}
