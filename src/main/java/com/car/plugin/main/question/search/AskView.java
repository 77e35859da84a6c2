package com.car.plugin.main.question.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The search field's watcher: an empty field shows the history, any other text starts a
 * (debounced) search.
 */
class AskView implements TextWatcher {

    final SearchActivity activity;

    AskView(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            activity.resultView.showHistoryPanel();
        } else {
            activity.presenter.searchQuestions(text);
        }
    }
}
