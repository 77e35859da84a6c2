/*
 * Typed callback for the delete-answer request; it overrides no handler, so success and failure
 * behave as SafeLoadCallback defines.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.mvp.SafeLoadCallback;

class DeleteAnswerCallback extends SafeLoadCallback<PostAnswerResult, QuestionDetailPresenter> {
    final QuestionDetailPresenter presenter;

    DeleteAnswerCallback(QuestionDetailPresenter mvpPresenter, QuestionDetailPresenter owner) {
        super(owner);
        presenter = mvpPresenter;
    }
}
