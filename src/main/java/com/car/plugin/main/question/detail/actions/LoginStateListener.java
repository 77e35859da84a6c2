/*
 * Registered with LoginManager while a login is pending; on a user-info change it unregisters
 * itself, empties the presenter's answer list and cursor, and reloads the page through
 * showInviteDialog.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.news.session.UserInfoListener;

class LoginStateListener implements UserInfoListener {
    final QuestionDetailPresenter presenter;

    LoginStateListener(QuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserInfoChanged() {
        presenter.unregisterLoginListener();
        presenter.clearAnswers();
        presenter.getView().showInviteDialog();
    }
}
