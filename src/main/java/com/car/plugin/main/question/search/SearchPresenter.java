/*
 * Presenter contract for the search screen, covering history records, the search text, question
 * search, asking a question and the context of the attached view.
 */
package com.car.plugin.main.question.search;

import android.content.Context;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.mvp.Presentable;

import java.util.List;

public interface SearchPresenter extends Presentable {
    void loadRecords();

    List<RecordBean> getRecords();

    void addRecordAndShow(String keyword);

    void clearRecords();

    void removeRecord(int position);

    void setSearchText(String text);

    void saveRecords();

    void attachView(SearchView view);

    void searchQuestions(String keyword);

    void showHistory();

    void askQuestion();

    void commitSearch();

    String getSearchText();

    Context getContext();
}
