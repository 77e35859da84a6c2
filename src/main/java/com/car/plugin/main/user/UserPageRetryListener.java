/*
 * Retry handler for the user page's LoadingHelper. It reruns the three presenter loads for the
 * page's target uid, and the results flow back into UserMainPageActivity's show methods.
 */
package com.car.plugin.main.user;

class UserPageRetryListener implements RetryCallback {
    final UserMainPageActivity activity;

    UserPageRetryListener(UserMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.presenter.loadOtherPersonInfo(activity.targetUid);
        activity.presenter.loadFavArticles(activity.targetUid);
        activity.presenter.loadComments(activity.targetUid);
    }
}
