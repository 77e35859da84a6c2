/*
 * Continue handler for the warning dialog from ControlsListener: it dismisses the dialog, then
 * passes the negation of player.b() to player.a, matching the Wi-Fi branch of onClick.
 */
package com.car.plugin.main.news.detail.view;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class WarningConfirmListener implements ButtonClickListener {
    final ControlsListener parentListener;

    WarningConfirmListener(ControlsListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onButtonClick(Dismissable dialog, int button) {
        dialog.dismiss();
        // player.b() is read at click time, not when the dialog opened.
        parentListener.controlView.player.a(!parentListener.controlView.player.b());
    }
}
