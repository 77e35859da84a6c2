/*
 * Typed callback for the follow request; with no overrides, success and failure behave as
 * SafeLoadCallback defines.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.mvp.SafeLoadCallback;

class FollowQuestionCallback extends SafeLoadCallback<Void, QuestionDetailPresenter> {
    final QuestionDetailPresenter presenter;

    FollowQuestionCallback(QuestionDetailPresenter mvpPresenter, QuestionDetailPresenter owner) {
        super(owner);
        presenter = mvpPresenter;
    }
}
