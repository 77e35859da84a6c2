/*
 * Back-button click handler that finishes the held UserMainPageActivity, closing the user page.
 */
package com.car.plugin.main.user;

import android.view.View;

class UserPageFinishListener implements View.OnClickListener {
    final UserMainPageActivity activity;

    UserPageFinishListener(UserMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
