package com.car.plugin.main.news.setting.carauth;

import android.view.View;

/**
 * Back button listener shared by all setting fragments.
 */
class BackClickListener implements View.OnClickListener {
    final BaseSettingFragment owner;

    BackClickListener(BaseSettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Back follows the same pop-or-finish path as the other exits.
        owner.onDialogDismissed();
    }
}
