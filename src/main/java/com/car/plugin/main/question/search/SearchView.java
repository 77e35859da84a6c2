/*
 * Contract the search screen implements for its presenter: set and read the search text, switch
 * result panels, show questions and history records, and supply a Context.
 */
package com.car.plugin.main.question.search;

import android.content.Context;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.mvp.Attachable;

import java.util.List;

public interface SearchView extends Attachable<SearchPresenter> {
    void setSearchText(String text);

    void showLoading();

    void showQuestions(List<Question> questions);

    void showHistory();

    void showSuggestions();

    void showResults();

    void saveSearch();

    String getSearchText();

    void showRecords(List<RecordBean> records);

    Context getContext();
}
