/*
 * Receives the result of a question search for SearchPresenterImpl and picks which panel the view
 * shows.
 */
package com.car.plugin.main.question.search;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.bean.QuestionListCursor;

import java.util.List;

class QuestionCallback implements DataCallback<QuestionListCursor> {
    final SearchPresenterImpl presenter;

    QuestionCallback(SearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(QuestionListCursor cursor) {
        List<Question> questions = cursor.getQuestions();
        // A non-empty list shows the result panel and fills it. A null or empty list falls back to
        // showResults, which in SearchActivity shows the empty panel.
        if (questions != null && !questions.isEmpty()) {
            this.presenter.view.showLoading();
            this.presenter.view.showQuestions(questions);
        } else {
            this.presenter.view.showResults();
        }
    }

    @Override
    public void onError(int code, String message) {
        this.presenter.showSuggestions();
    }
}
