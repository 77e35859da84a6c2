/*
 * Cancel on the plate popup removes the popup view without changing the form or setting
 * popupConfirmed.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final CarAuthFragment owner;

    PopupCancelListener(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.parentLayout.removeView(owner.popupView);
    }
}
