/*
 * Closes the brand screen on a back-button click; closing runs the activity's onDestroy and with
 * it the selection save.
 */
package com.car.plugin.main.question.brand.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BrandActivity activity;

    BackClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
