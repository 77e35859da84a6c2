/*
 * Receives the result of a page-of-answers request: success casts the data to an answer page and
 * hands it to the presenter, and failure asks the view to show its error state.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.mvp.SafeLoadCallback;

class AnswersLoadCallback extends SafeLoadCallback {
    final QuestionDetailPresenter presenter;

    AnswersLoadCallback(QuestionDetailPresenter owner, QuestionDetailPresenter presenter) {
        super(presenter);
        // The field takes the first argument and the superclass the second; the presenter passes
        // itself for both.
        this.presenter = owner;
    }

    @Override
    protected void handleSuccess(Object data) {
        onAnswersReceived((AnswerCursorList) data);
    }

    protected void onAnswersReceived(AnswerCursorList data) {
        presenter.onAnswersLoaded(data);
    }

    @Override
    protected void handleFailure(int code, String msg) {
        presenter.getView().showError();
    }
}
