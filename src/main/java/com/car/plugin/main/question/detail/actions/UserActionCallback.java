/*
 * RetryCallback that responds to onRetry by having the owning detail view refresh its headers
 * through updateHeaders.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.user.RetryCallback;

class UserActionCallback implements RetryCallback {
    final QuestionDetailViewImpl onUserUpdated;

    UserActionCallback(QuestionDetailViewImpl owner) {
        this.onUserUpdated = owner;
    }

    @Override
    public void onRetry() {
        this.onUserUpdated.updateHeaders();
    }
}
