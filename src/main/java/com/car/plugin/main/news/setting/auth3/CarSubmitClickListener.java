package com.car.plugin.main.news.setting.auth3;

import android.view.View;

/**
 * Forwards any click to the form's type row; the clicked view is not used.
 */
class CarSubmitClickListener implements View.OnClickListener {

    final CarInfoForm panel;

    CarSubmitClickListener(CarInfoForm panel) {

        this.panel = panel;

    }

    @Override
    public void onClick(View v) {

        panel.typeRow.onRowClick();

    }

}
