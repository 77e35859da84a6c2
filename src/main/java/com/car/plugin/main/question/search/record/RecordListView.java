/*
 * Inflates the history list layout and sets up a RecyclerView with a linear layout manager and a
 * RecordAdapter tied to the presenter. Callers add getView to their own layout and push records in
 * through setRecords.
 */
package com.car.plugin.main.question.search.record;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.R;
import com.car.plugin.main.question.search.SearchPresenter;

import java.util.List;

public class RecordListView {
    private RecyclerView recyclerView;
    private Context context;
    private SearchPresenter presenter;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private RecordAdapter adapter;

    public RecordListView(Context context, SearchPresenter presenter) {
        // Inflated with no parent, so the caller must add the returned view to a container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.search_record_list, null);
        this.context = context;
        this.presenter = presenter;
        // Must run after rootView is inflated, since it looks up the RecyclerView inside it. It
        // also creates the adapter that setRecords relies on.
        this.setupRecyclerView();
    }

    public View getView() {
        return this.rootView;
    }

    public void setRecords(List<RecordBean> records) {
        this.adapter.setRecords(records);
    }

    private void setupRecyclerView() {
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.search_record_list);
        // Declares that the RecyclerView's own size does not change with adapter content.
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new RecordAdapter(this.presenter);
        this.recyclerView.setAdapter(this.adapter);
    }
}
