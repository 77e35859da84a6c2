/*
 * Presenter for search that sits between the SearchView, a RecordRepositoryImpl for history and a
 * SearchService for question queries. The repository is created in the constructor but holds
 * nothing until loadRecords is called. Most other methods go through the view, so attachView must
 * come first.
 */
package com.car.plugin.main.question.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.search.debounce.SearchService;

import java.util.List;

public class SearchPresenterImpl implements SearchPresenter {
    /**
     * Package-visible so QuestionCallback can drive the view when results arrive.
     */
    SearchView view;
    private RecordRepository recordRepository;
    private SearchService searchService;

    public SearchPresenterImpl() {
        this.initRepository();
        this.searchService = new SearchService(this);
    }

    private void initRepository() {
        this.recordRepository = new RecordRepositoryImpl();
    }

    @Override
    public void attachView(SearchView searchView) {
        this.view = searchView;
    }

    @Override
    public void loadRecords() {
        this.recordRepository.loadRecords();
    }

    @Override
    public void saveRecords() {
        this.recordRepository.saveRecords();
        // Saving also cancels the search service; the activity calls this from onDestroy.
        this.searchService.cancel();
    }

    @Override
    public List<RecordBean> getRecords() {
        return this.recordRepository.getRecords();
    }

    public List<RecordBean> addRecord(@NonNull RecordBean bean) {
        return this.recordRepository.addRecord(bean);
    }

    @Override
    public void clearRecords() {
        this.recordRepository.clearRecords();
    }

    @Override
    public void removeRecord(int position) {
        this.recordRepository.removeRecord(position);
    }

    @Override
    public void setSearchText(String text) {
        this.view.setSearchText(text);
    }

    @Override
    public void searchQuestions(String keyword) {
        // Each search gets a new QuestionCallback bound to this presenter.
        this.searchService.search(keyword, new QuestionCallback(this));
    }

    @Override
    public void showHistory() {
        this.view.showHistory();
    }

    public void showSuggestions() {
        this.view.showSuggestions();
    }

    @Override
    public void askQuestion() {
        // When no user is logged in, only LoginManager.clearCache runs and no ask screen opens.
        // Otherwise the current search text becomes the title of the new question.
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.clearCache(this.getContext());
        } else {
            AskActivity.startWithTitle(this.getContext(), this.getSearchText());
        }

    }

    @Override
    public void commitSearch() {
        this.view.saveSearch();
    }

    @Override
    public String getSearchText() {
        return this.view.getSearchText();
    }

    @Override
    public void addRecordAndShow(String keyword) {
        RecordBean bean = new RecordBean();
        bean.setTitle(keyword);
        // The list is null when no store was loaded, and it is handed to the view unchanged.
        List<RecordBean> records = this.addRecord(bean);
        this.view.showRecords(records);
    }

    @Override
    public Context getContext() {
        return this.view.getContext();
    }
}
