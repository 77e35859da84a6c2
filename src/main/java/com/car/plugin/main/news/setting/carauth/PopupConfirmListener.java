/*
 * Confirm on the plate popup removes it and writes the selected plate into the form. It also
 * passes the plate to the presenter's setPhoneNumber and sets popupConfirmed for the destroy
 * report.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.View;

class PopupConfirmListener implements View.OnClickListener {
    final CarAuthFragment owner;

    PopupConfirmListener(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.parentLayout.removeView(owner.popupView);
        owner.carAuthForm.setNumber(owner.popupFactory.getPlateNumber());
        owner.presenter.setPhoneNumber(owner.popupFactory.getPlateNumber());
        owner.popupConfirmed = true;
    }
}
