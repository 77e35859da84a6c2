/*
 * Clear-button handler that empties the nickname field; setText also notifies the field's text
 * watchers.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final NicknameFragment owner;

    ClearTextListener(NicknameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.nicknameInput.setText("");
    }
}
