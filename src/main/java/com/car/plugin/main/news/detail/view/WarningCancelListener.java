/*
 * Cancel handler for the warning dialog that ControlsListener shows; it only dismisses the dialog
 * and leaves the player untouched.
 */
package com.car.plugin.main.news.detail.view;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class WarningCancelListener implements ButtonClickListener {
    final ControlsListener parentListener;

    WarningCancelListener(ControlsListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onButtonClick(Dismissable dialog, int button) {
        dialog.dismiss();
    }
}
