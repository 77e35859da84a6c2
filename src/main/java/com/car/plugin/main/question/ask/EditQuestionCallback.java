/*
 * Handles the reply to a question edit. On success it ends loading, reports RESULT_OK and clears
 * the uploader's list of uploaded images. On failure it re-enables submit, shows a failure message
 * and logs the server info.
 */
package com.car.plugin.main.question.ask;

import android.app.Activity;
import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;

class EditQuestionCallback implements DataCallback<Question> {
    final AskPresenterImpl presenter;

    EditQuestionCallback(AskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Question object) {
        presenter.getView().hideLoading();
        presenter.getView().setResultCode(Activity.RESULT_OK);
        presenter.dismissPopup();
    }

    @Override
    public void onError(int status, String info) {
        presenter.getView().hideLoading();
        presenter.getView().setSubmitEnabled(true);
        // 显示提问失败
        presenter.getView().showError(presenter.context.getString(R.string.failed_post_question));
        Log.e("[CAR][QA][ASK]", "[CAR][QA][ASK]:" + info);
    }
}
