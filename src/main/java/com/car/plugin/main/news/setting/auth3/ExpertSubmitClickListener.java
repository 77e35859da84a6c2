/*
 * A click listener that ignores the clicked view and forwards every click to the phoneRow of the
 * form it was built with.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

class ExpertSubmitClickListener implements View.OnClickListener {

    final CarInfoForm panel;

    ExpertSubmitClickListener(CarInfoForm panel) {

        this.panel = panel;

    }

    @Override
    public void onClick(View v) {

        panel.phoneRow.onRowClick();

    }

}
