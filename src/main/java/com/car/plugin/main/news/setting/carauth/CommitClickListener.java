package com.car.plugin.main.news.setting.carauth;

import android.view.View;

/**
 * Handles the submit button and either advances or shows a warning dialog.
 */
class CommitClickListener implements View.OnClickListener {
    final CarAuthFragment owner;

    CommitClickListener(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // commitRequested is set only for a complete form; an incomplete one shows the error
        // dialog instead.
        if (owner.isFormComplete()) {
            owner.commitRequested = true;
            owner.submitAuth();
        } else {
            owner.showCarAuthError();
        }
    }
}
