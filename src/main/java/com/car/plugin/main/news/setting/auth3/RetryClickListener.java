/*
 * A click listener that tells the form's listener to dismiss, if the form has one; with no
 * listener set, a click does nothing.
 */
package com.car.plugin.main.news.setting.auth3;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CarInfoForm panel;

    RetryClickListener(CarInfoForm panel) {

        this.panel = panel;

    }

    @Override
    public void onClick(View v) {

        if (panel.listener != null) {

            panel.listener.onDismiss();

        }

    }

}
