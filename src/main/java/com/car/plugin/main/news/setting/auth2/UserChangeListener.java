/*
 * Runs once after a login change: it unregisters itself so further changes start no new request,
 * then fetches personal info.
 */
package com.car.plugin.main.news.setting.auth2;

import com.car.plugin.main.news.session.UserInfoListener;

class UserChangeListener implements UserInfoListener {

    final AuthDialog owner;

    UserChangeListener(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onUserInfoChanged() {
        owner.unregisterUserListener();
        owner.requestPersonalInfo();
    }
}
