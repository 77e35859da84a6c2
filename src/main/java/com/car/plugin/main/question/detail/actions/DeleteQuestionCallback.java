/*
 * Handles the delete-question response: on success it clears the question id, marks the data as
 * changed and closes the page with the question as its result; failure goes to the superclass
 * unchanged.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.question.bean.PostQuestionResult;
import com.car.plugin.mvp.SafeLoadCallback;

class DeleteQuestionCallback extends SafeLoadCallback {
    final QuestionDetailPresenter presenter;

    DeleteQuestionCallback(QuestionDetailPresenter presenter, QuestionDetailPresenter p) {
        super(p);
        this.presenter = presenter;
    }

    @Override
    protected void handleSuccess(Object data) {
        onDeleteSuccess((PostQuestionResult) data);
    }

    @Override
    protected void handleFailure(int code, String msg) {
        super.handleFailure(code, msg);
    }

    protected void onDeleteSuccess(PostQuestionResult data) {
        // delete this question
        presenter.question.setQuestion_id(null);
        // Setting answerChanged makes finishWithResult return the question with RESULT_OK, so the
        // caller receives it with its id cleared.
        presenter.answerChanged = true;

        presenter.finishWithResult();
    }
}
