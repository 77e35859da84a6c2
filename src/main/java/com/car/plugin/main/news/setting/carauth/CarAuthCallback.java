/*
 * Routes panel taps to other setting screens through the host: an expert auth tap opens screen id
 * 2 and a car auth tap opens id 4.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.main.news.setting.auth3.UserInfoPanelListener;

class CarAuthCallback implements UserInfoPanelListener {
    final UserInfoFragment owner;

    CarAuthCallback(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onExpertAuthTap() {
        owner.navigate(2, null);
    }

    @Override
    public void onCarAuthTap() {
        owner.navigate(4, null);
    }
}
