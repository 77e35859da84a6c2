/*
 * Owns the three panels of the search screen, namely history records, results and the empty view.
 * It adds all three to one container and switches which one is visible, returning the
 * LoadingHelper to its content state on each switch. The presenter drives it: showHistory and
 * showResults push data, and the show*Panel methods switch views. showLoginPrompt and
 * hideLoginPrompt map to the helper's loading and default-error states. Retries go back to the
 * presenter through SearchPanelCallback.
 */
package com.car.plugin.main.question.search.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.data.bean.SearchRecord;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.search.SearchPresenter;
import com.car.plugin.main.question.search.record.RecordListView;
import com.car.plugin.main.question.search.result.EmptyView;
import com.car.plugin.main.question.search.result.SearchResultView;
import com.car.plugin.main.user.LoadingHelper;

import java.util.List;

public class SearchPanelController {

    /**
     * Package-visible so that SearchPanelCallback can reach commitSearch.
     */
    SearchPresenter host;

    private Context context;

    private RecordListView historyList;

    private SearchResultView resultList;

    private EmptyView emptyState;

    private LoadingHelper loginGuard;

    private View historyView;

    private View resultView;

    private View emptyView;

    /**
     * The panel views are added before the LoadingHelper is built on the same container.
     * showHistoryPanel needs both the views and loginGuard, so it runs last.
     */
    public SearchPanelController(Context context, ViewGroup container, SearchPresenter presenter) {
        this.context = context;

        host = presenter;

        historyList = new RecordListView(context, host);
        historyList.setRecords(host.getRecords());

        resultList = new SearchResultView(context, host);

        emptyState = new EmptyView(context, host);

        addViews(container);

        loginGuard = new LoadingHelper(context, container, new SearchPanelCallback(this));

        showHistoryPanel();
    }

    public void showHistory(List<SearchRecord.RecordBean> list) {
        historyList.setRecords(list);
    }

    public void showResults(List<Question> list) {
        resultList.setResults(list);
    }

    private void addViews(ViewGroup container) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        historyView = historyList.getView();
        resultView = resultList.getView();
        emptyView = emptyState.getView();

        // Each insert at index 0 pushes the earlier ones down, so the container starts with the
        // empty view, then results, then history. Visibility, not child order, decides which panel
        // shows.
        container.addView(historyView, 0, params);
        container.addView(resultView, 0, params);
        container.addView(emptyView, 0, params);
    }

    public void showHistoryPanel() {
        loginGuard.showContent();

        // Each show*Panel method leaves exactly one of the three panels visible.
        historyView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);
    }

    public void showResultPanel() {
        loginGuard.showContent();

        historyView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);

        emptyView.setVisibility(View.GONE);
    }

    public void showEmptyPanel() {
        loginGuard.showContent();

        historyView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);

        emptyView.setVisibility(View.VISIBLE);
    }

    public void showLoginPrompt() {
        // Despite the names, this uses the helper's loading state and hideLoginPrompt uses its
        // default-error state.
        loginGuard.showLoading();
    }

    public void hideLoginPrompt() {
        loginGuard.showDefaultError();
    }
}
