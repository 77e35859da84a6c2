package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.user.RetryCallback;

/**
 * Connects the loading helper's retry action to CirclesView.reloadCircles, which requests the
 * circle list again.
 */
class UserRefreshListener implements RetryCallback {
    final CirclesView owner;

    UserRefreshListener(CirclesView view) {
        this.owner = view;
    }

    @Override
    public void onRetry() {
        owner.reloadCircles();
    }
}
