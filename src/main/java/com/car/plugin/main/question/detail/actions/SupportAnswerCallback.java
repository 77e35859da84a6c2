/*
 * Typed callback for the support request; it overrides nothing, so this class leaves the locally
 * toggled support state unchanged.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.mvp.SafeLoadCallback;

class SupportAnswerCallback extends SafeLoadCallback<PostAnswerResult, QuestionDetailPresenter> {
    final QuestionDetailPresenter presenter;

    SupportAnswerCallback(QuestionDetailPresenter mvpPresenter, QuestionDetailPresenter owner) {
        super(owner);
        presenter = mvpPresenter;
    }
}
