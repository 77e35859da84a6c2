package com.car.plugin.main.news.setting.auth3;

import android.view.View;

import com.car.plugin.main.news.setting.SettingHost;

/**
 * Opens the car-choice page from the form's type row; the clicked view gives the host.
 */
class CarSubmitClickListener implements View.OnClickListener {

    final CarInfoForm panel;

    CarSubmitClickListener(CarInfoForm panel) {

        this.panel = panel;

    }

    @Override
    public void onClick(View v) {

        // The model comes from the car-choice page (settings code 5), as the form's host shows it.
        ((SettingHost) v.getContext()).showFragment(5, null);

    }

}
