/*
 * Handles the confirm button of CarSelectFragment: saves the carLists string received from the
 * page through the presenter, hides the button again and calls onDialogDismissed.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CarSelectFragment fragment;

    ReloadClickListener(CarSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.saveCarLists(fragment.carLists);
        fragment.confirmButton.setVisibility(View.GONE);
        fragment.onDialogDismissed();
    }
}
