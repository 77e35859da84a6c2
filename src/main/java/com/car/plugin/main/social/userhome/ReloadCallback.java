/*
 * Retry action for the header's loading helper: it shows the loading state, then requests the same
 * user's profile again through the header's presenter.
 */
package com.car.plugin.main.social.userhome;

import com.car.plugin.main.user.RetryCallback;

class ReloadCallback implements RetryCallback {
    final UserHeaderView owner;
    final String userId;

    ReloadCallback(UserHeaderView owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onRetry() {
        owner.loadingView.showLoading();
        owner.homePresenter.loadUserInfo(userId);
    }
}
