/*
 * Handles the reply to posting a new question. On success it opens the detail screen for the
 * returned question, with a flag asking it to show the user popup, then reports RESULT_OK and
 * clears the uploader's list of uploaded images. On failure it ends loading, shows an error,
 * re-enables submit so the user can retry, and logs the server info.
 */
package com.car.plugin.main.question.ask;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionDetailActivity;

class PostQuestionCallback implements DataCallback<Question> {
    final AskPresenterImpl presenter;

    PostQuestionCallback(AskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Question body) {
        presenter.getView().hideLoading();
        Intent intent = new Intent(presenter.context, QuestionDetailActivity.class);
        intent.putExtra("extra_question", body);
        intent.putExtra("extra_show_user_popup", true);
        presenter.context.startActivity(intent);
        presenter.getView().setResultCode(Activity.RESULT_OK);
        presenter.dismissPopup();
    }

    @Override
    public void onError(int status, String info) {
        presenter.getView().hideLoading();
        // 显示提问失败
        presenter.getView().showError(presenter.context.getString(R.string.failed_post_question));
        presenter.getView().setSubmitEnabled(true);
        Log.e("[CAR][QA][ASK]", "[CAR][QA][ASK]:" + info);
    }
}
