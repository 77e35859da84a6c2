/*
 * Handles the reply-post response and keeps the posted text so the presenter can show it without
 * reloading. On success it marks the data changed, hides the input panel and dismisses the loading
 * dialog, then either edits the existing answer or inserts a new one; on failure it dismisses the
 * dialog after the superclass handling.
 */
package com.car.plugin.main.question.detail.actions;

import android.text.TextUtils;

import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.mvp.SafeLoadCallback;

class PostReplyCallback extends SafeLoadCallback {
    final QuestionDetailPresenter presenter;
    final String content;

    PostReplyCallback(QuestionDetailPresenter presenter, QuestionDetailPresenter p, String content) {
        super(p);
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    protected void handleSuccess(Object data) {
        onPostSuccess((PostAnswerResult) data);
    }

    protected void onPostSuccess(PostAnswerResult data) {
        presenter.answerChanged = true;
        presenter.getView().hideNoNetwork();
        presenter.getView().showNoNetwork();
        // A returned id equal to the one the question already records means the existing answer
        // was edited; any other id means a new answer was created.
        if (TextUtils.equals(presenter.question.getAnswer_id(), data.getAnswer_id())) {
            // 修改内容，更新UI
            presenter.updateAnswerContent(content);

        } else {
            // 新增回复，插入列表
            presenter.addPostedAnswer(content, data);
        }
    }

    @Override
    protected void handleFailure(int code, String msg) {
        super.handleFailure(code, msg);
        presenter.getView().showNoNetwork();
    }
}
