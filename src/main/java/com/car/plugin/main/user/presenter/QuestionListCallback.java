/*
 * Pages questions into ListPresenterImpl for list type 8. Unlike the other list callbacks it only
 * updates presenter.cursor; fetchData copies that cursor into the request before each type 8 load.
 * Failures pass null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.QuestionListCursor;

class QuestionListCallback implements DataCallback<QuestionListCursor> {
    final ListPresenterImpl presenter;
    
    QuestionListCallback(ListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(QuestionListCursor data) {
        presenter.onDataLoaded(data.getQuestions());
        presenter.cursor = data.getCursor();
        presenter.loadMoreIfNeeded();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
