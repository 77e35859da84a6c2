/*
 * Retry callback given to the LoadingHelper status view; each retry calls the presenter's refresh.
 */
package com.car.plugin.main.social.timeline.presenter;

import com.car.plugin.main.user.RetryCallback;

class LoginRefreshListener implements RetryCallback {

    final TimelineViewImpl view;

    LoginRefreshListener(TimelineViewImpl view) {
        this.view = view;
    }

    @Override
    public void onRetry() {
        view.getPresenter().refresh();
    }
}
