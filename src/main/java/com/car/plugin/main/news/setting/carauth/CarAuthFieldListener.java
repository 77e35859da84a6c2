/*
 * Relays CarInfoForm events to the fragment. A number edit sets the presenter's subtitle and
 * fieldOneEdited, and a plate edit sets its title and fieldTwoEdited.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.main.news.setting.auth3.AuthActions;

/**
 * Form listener for car authentication fields,
 * dispatching to local edit-tracking and UI updates.
 */
class CarAuthFieldListener implements AuthActions {
    final CarAuthFragment owner;

    CarAuthFieldListener(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onNumberSet(String value) {
        owner.presenter.setSubtitle(value);
        owner.fieldOneEdited = true;
    }

    @Override
    public void onPlateSet(String value) {
        owner.presenter.setTitle(value);
        owner.fieldTwoEdited = true;
    }

    @Override
    public void onDismiss() {
        // When the form is dismissed, the fragment opens its plate-number popup.
        owner.showPhotoPopup();
    }
}
