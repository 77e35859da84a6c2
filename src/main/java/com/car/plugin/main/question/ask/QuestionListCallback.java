/*
 * Replaces the presenter's question list with the questions of a fetched cursor and shows them as
 * search results. An error is only logged and leaves the previous list in place.
 */
package com.car.plugin.main.question.ask;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.QuestionListCursor;

class QuestionListCallback implements DataCallback<QuestionListCursor> {
    final AskPresenterImpl presenter;

    QuestionListCallback(AskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(QuestionListCursor questionListCursor) {
        // Clearing and refilling in place keeps the same list object, so anything already holding
        // presenter.questions sees the new contents.
        presenter.questions.clear();
        presenter.questions.addAll(questionListCursor.getQuestions());
        presenter.getView().showSearchResults(presenter.questions);
    }

    @Override
    public void onError(int code, String error) {
        Log.e("[CAR][QA][ASK]", "[CAR][QA][ASK]:" + error);
    }
}
