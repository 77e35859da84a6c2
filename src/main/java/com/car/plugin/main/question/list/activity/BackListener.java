/*
 * Click handler that finishes the activity it was given, whichever view was clicked.
 */
package com.car.plugin.main.question.list.activity;

import android.app.Activity;
import android.view.View;

class BackListener implements View.OnClickListener {

    final Activity activity;

    BackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
