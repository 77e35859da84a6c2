/*
 * Search screen acting as the SearchView: it builds a SearchPresenterImpl, loads saved history,
 * and routes typing, Enter and cancel through listeners. performSearch records the keyword and
 * reports it, while saveSearch asks the presenter to query questions. Results come back through
 * the show methods, which drive a SearchPanelController placed over the content frame. History is
 * written back to disk when the screen is destroyed.
 */
package com.car.plugin.main.question.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.search.ui.CustomEditText;
import com.car.plugin.main.question.search.ui.SearchPanelController;
import com.car.plugin.report.QuestionSearchReport;

import java.util.List;

public class SearchActivity extends FragmentActivity implements SearchView {
    SearchPanelController resultView;
    private FrameLayout contentLayout;
    SearchPresenter presenter;
    CustomEditText searchInput;
    private AskView textWatcher = new AskView(this);

    public SearchActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        // The presenter is built and attached first, so history is loaded from disk before any
        // view is wired.
        this.initPresenter();
        this.initViews();
        // Created last because it needs contentLayout from initViews and the presenter from
        // initPresenter.
        this.resultView = new SearchPanelController(this, this.contentLayout, this.presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the history to disk and calls cancel on the presenter's search service.
        this.presenter.saveRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.searchInput.requestFocus();
        this.getWindow().setSoftInputMode(4);
    }

    @Override
    public void setPresenter(SearchPresenter searchPresenter) {
    }

    private void initPresenter() {
        this.presenter = new SearchPresenterImpl();
        this.presenter.attachView(this);
        this.presenter.loadRecords();
    }

    private void initViews() {
        this.contentLayout = (FrameLayout)this.findViewById(R.id.search_content);
        this.searchInput = (CustomEditText)this.findViewById(R.id.search_text_et);
        this.searchInput.setImeOptions(3);
        this.searchInput.addTextChangedListener(this.textWatcher);
        this.searchInput.setOnKeyListener(new SearchKeyListener(this));
        this.findViewById(R.id.search_cancel).setOnClickListener(new SearchCancelListener(this));
    }

    final void performSearch() {
        // The keyword is trimmed and passed on even when empty, so a blank entry is still recorded
        // and reported. For example, "  brakes " becomes "brakes".
        String keyword = this.searchInput.getText().toString().trim();
        this.searchInput.requestFocus();
        this.presenter.addRecordAndShow(keyword);
        (new QuestionSearchReport()).setKeyword(keyword).send();
    }

    @Override
    public void setSearchText(String text) {
        this.searchInput.setText(text);
    }

    @Override
    public void showLoading() {
        // Like showHistory, showSuggestions and showResults, this acts only when the input has
        // text. With an empty field the panel is left as it is.
        if (!TextUtils.isEmpty(this.searchInput.getText().toString())) {
            this.resultView.showResultPanel();
        }

    }

    @Override
    public void showQuestions(List<Question> questions) {
        this.resultView.showResults(questions);
    }

    @Override
    public void showHistory() {
        if (!TextUtils.isEmpty(this.searchInput.getText().toString())) {
            this.resultView.showLoginPrompt();
        }

    }

    @Override
    public void showSuggestions() {
        if (!TextUtils.isEmpty(this.searchInput.getText().toString())) {
            this.resultView.hideLoginPrompt();
        }

    }

    @Override
    public void showResults() {
        if (!TextUtils.isEmpty(this.searchInput.getText().toString())) {
            this.resultView.showEmptyPanel();
        }

    }

    @Override
    public void saveSearch() {
        // Unlike performSearch, this does not trim the text, so "  " counts as non-empty and is
        // sent to the presenter.
        String keyword = this.searchInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            this.presenter.searchQuestions(keyword);
        }

    }

    @Override
    public String getSearchText() {
        return this.searchInput.getText().toString();
    }

    @Override
    public void showRecords(List<RecordBean> records) {
        this.resultView.showHistory(records);
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter uses to open the ask screen and to
        // clear login state.
        return this;
    }
}
