/*
 * Handles the load-question response: on success it replaces the presenter's question, refreshes
 * the view with loadAnswers true and shows the menu only when the question's uid matches the
 * logged-in uid; on failure it shows the network-error state.
 */
package com.car.plugin.main.question.detail.actions;

import android.text.TextUtils;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.mvp.SafeLoadCallback;

class QuestionLoadCallback extends SafeLoadCallback {
    final QuestionDetailPresenter presenter;

    QuestionLoadCallback(QuestionDetailPresenter owner, QuestionDetailPresenter presenter) {
        super(presenter);
        this.presenter = owner;
    }

    @Override
    protected void handleSuccess(Object data) {
        onQuestionLoaded((Question) data);
    }

    protected void onQuestionLoaded(Question data) {
        presenter.question = data;
        presenter.getView().refreshQuestion(data, true);
        boolean myQuestion = TextUtils.equals(data.getUid(), LoginManager.getInstance().getUid());
        presenter.getView().showEmptyState(myQuestion);
    }

    @Override
    protected void handleFailure(int code, String msg) {
        // A 404 gets the question_404 message, and any other code passes 0 to showAnswerCount.
        int errorStringId = (code == 404) ? R.string.question_404 : 0;
        presenter.getView().showAnswerCount(errorStringId);
    }
}
