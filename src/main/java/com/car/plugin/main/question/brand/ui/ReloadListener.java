/*
 * On retry, reloads through the list view with the activity's callback, so the loading area
 * switches again when the result arrives.
 */
package com.car.plugin.main.question.brand.ui;

import com.car.plugin.main.user.RetryCallback;

class ReloadListener implements RetryCallback {

    final BrandActivity activity;

    ReloadListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.listView.loadBrands(activity.listCallback);
    }
}
