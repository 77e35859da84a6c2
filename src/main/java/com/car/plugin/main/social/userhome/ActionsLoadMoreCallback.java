/*
 * Handles a next-page response for UserArticlesPresenter. On success it saves the returned cursor
 * for the following page and appends the articles without reporting a count. On failure it only
 * stops the load-more state after the base failure handling.
 */
package com.car.plugin.main.social.userhome;

import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.mvp.SafeLoadCallback;

class ActionsLoadMoreCallback extends SafeLoadCallback {
    final UserArticlesPresenter presenter;

    ActionsLoadMoreCallback(UserArticlesPresenter owner, UserArticlesPresenter timelinePresenter) {
        super(timelinePresenter);
        presenter = owner;
    }

    @Override
    protected void handleSuccess(Object result) {
        this.applyActions((UserActions) result);
    }

    @Override
    protected void handleFailure(int errCode, String errMsg) {
        super.handleFailure(errCode, errMsg);
        presenter.stopLoadingMore();
    }

    protected void applyActions(UserActions actions) {
        super.handleSuccess(actions);
        presenter.cursor = actions.getCursor();
        presenter.appendArticles(actions.getArticles());
    }
}
