/*
 * Builds the results screen. It inflates the list layout, sets up a vertical RecyclerView backed
 * by a SearchResultAdapter tied to the presenter, and exposes the root view for a container.
 * setResults hands each new list to the adapter.
 */
package com.car.plugin.main.question.search.result;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.search.SearchPresenter;

import java.util.List;

public class SearchResultView {

    private SearchResultAdapter adapter;

    private SearchPresenter presenter;

    private Context context;

    private View rootView;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    public SearchResultView(Context context, SearchPresenter presenter) {
        // Inflated with a null parent; SearchPanelController supplies match-parent params when it
        // adds this view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.search_result_list, null);
        this.context = context;
        this.presenter = presenter;

        setupRecyclerView();
    }

    public View getView() {
        return rootView;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.search_result_list);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so content
        // updates don't force the parent to re-measure.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchResultAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    public void setResults(List<Question> list) {
        // The adapter ignores null or empty lists, so this call never clears results already
        // shown.
        adapter.setQuestions(list);
    }

}
