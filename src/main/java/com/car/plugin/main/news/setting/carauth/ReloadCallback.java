/*
 * The retry action of the LoadingHelper error view in CarSelectFragment, which reloads the car
 * selection page through loadHomeUrl.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.main.user.RetryCallback;

class ReloadCallback implements RetryCallback {
    final CarSelectFragment fragment;

    ReloadCallback(CarSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadHomeUrl();
    }
}
