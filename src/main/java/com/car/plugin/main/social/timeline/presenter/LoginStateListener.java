/*
 * Registered by TimelinePresenter after a login prompt; the first user info change removes it
 * again, so it fires once per registration.
 */
package com.car.plugin.main.social.timeline.presenter;

import com.car.plugin.main.news.session.UserInfoListener;

class LoginStateListener implements UserInfoListener {

    final TimelinePresenter presenter;

    LoginStateListener(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserInfoChanged() {
        presenter.unregisterLoginListener();
    }
}
