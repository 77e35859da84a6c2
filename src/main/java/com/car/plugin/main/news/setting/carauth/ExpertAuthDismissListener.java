/*
 * Positive-button listener for the expert auth error dialog; it only dismisses the dialog and
 * never touches its owning fragment.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;

class ExpertAuthDismissListener implements ButtonClickListener {
    final AuthErrorFragment owner;

    ExpertAuthDismissListener(AuthErrorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onButtonClick(Dismissable dialog, int which) {
        dialog.dismiss();
    }
}
