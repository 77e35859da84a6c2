/*
 * Click handler that closes the held ContainsFragmentActivity by calling finish on it, whichever
 * view was clicked.
 */
package com.car.plugin.main.user;

import android.view.View;

class ContainsActivityFinishListener implements View.OnClickListener {
    final ContainsFragmentActivity activity;

    ContainsActivityFinishListener(ContainsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
