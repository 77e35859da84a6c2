/*
 * Handles the first-page response requested by UserArticlesPresenter.refresh. On success it stores
 * the next-page cursor, reports the total count and replaces the list. On failure it has the
 * presenter show an error for the code.
 */
package com.car.plugin.main.social.userhome;

import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.mvp.SafeLoadCallback;

class ActionsInitCallback extends SafeLoadCallback {
    final UserArticlesPresenter presenter;

    ActionsInitCallback(UserArticlesPresenter owner, UserArticlesPresenter timelinePresenter) {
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
        presenter.showLoadError(errCode);
    }

    protected void applyActions(UserActions actions) {
        // The base success handling runs first, before the presenter's cursor or list changes.
        super.handleSuccess(actions);
        presenter.cursor = actions.getCursor();
        presenter.notifyActionCount(actions.getCount());
        presenter.refreshArticles(actions.getArticles());
    }
}
