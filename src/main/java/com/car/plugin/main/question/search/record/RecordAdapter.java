/*
 * RecyclerView adapter for search history that keeps its own list of records and appends one
 * clear-button row after them. The view type decides which holder is built. Item rows get delete
 * and text-click listeners that update both this list and the presenter.
 */
package com.car.plugin.main.question.search.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.question.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the click listeners can reach the presenter.
     */
    SearchPresenter presenter;
    /**
     * Filled by copying in setRecords. Changes made here must be mirrored in the presenter so
     * positions keep matching.
     */
    private List<RecordBean> records = new ArrayList<>();

    public RecordAdapter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    // The position after the last record holds the "clear" button
    @Override
    public int getItemViewType(int position) {
        // With 3 records, positions 0 to 2 give type 1 and position 3 gives type 2.
        return position == this.records.size() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType) {
            case 2:
                View buttonView = RecordButtonHolder.inflateButton(parent);
                holder = new RecordButtonHolder(buttonView);
                ((RecordButtonHolder)holder).setClearListener(new ClearClickListener(this));
                break;
            default:
                View itemView = RecordItemHolder.inflateItem(parent);
                holder = new RecordItemHolder(itemView);
                ((RecordItemHolder)holder).setOnDeleteListener(new RecordDeleteListener(this)).setOnTextClickListener(new SearchRecordTextListener(this));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clear row has nothing to bind, so only item holders are filled.
        if(holder instanceof RecordItemHolder) {
            RecordBean bean = this.records.get(position);
            ((RecordItemHolder)holder).bindText(bean.getTitle());
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the clear row. Otherwise there is one extra row,
        // so 3 records give 4 items.
        return this.records.size() == 0?0:this.records.size() + 1;
    }

    public void clearRecords() {
        this.records.clear();
        this.notifyDataSetChanged();
    }

    public void setRecords(List<RecordBean> records) {
        // A null or empty list is ignored and the current rows stay; clearRecords is the way to
        // empty the list.
        if(records != null && records.size() != 0) {
            this.records.clear();
            this.records.addAll(records);
            this.notifyDataSetChanged();
        }

    }

    public void removeRecord(int position) {
        // Out-of-range positions are ignored, including the clear row's position.
        if(position >= 0 && position < this.records.size()) {
            this.records.remove(position);
            this.notifyDataSetChanged();
        }

    }
}
