/*
 * Thin wrapper that forwards every history operation to a RecordStore created by loadRecords.
 */
package com.car.plugin.main.question.search;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.car.plugin.main.question.search.record.RecordStore;

import java.util.List;

public class RecordRepositoryImpl implements RecordRepository {
    /**
     * Stays null until loadRecords runs. Until then getRecords and addRecord return null and
     * saveRecords does nothing, while clearRecords and removeRecord need it to be set.
     */
    private RecordStore store;

    public RecordRepositoryImpl() {
    }

    @Override
    public void loadRecords() {
        // Each call builds a fresh store, dropping any unsaved changes held by the previous one.
        this.store = new RecordStore();
        this.store.load();
    }

    @Override
    public void saveRecords() {
        if (this.store != null) {
            this.store.save();
        }

    }

    @Override
    public List<RecordBean> getRecords() {
        return this.store == null ? null : this.store.getRecords();
    }

    @Override
    public List<RecordBean> addRecord(@NonNull RecordBean bean) {
        return this.store == null ? null : this.store.addRecord(bean);
    }

    @Override
    public void clearRecords() {
        this.store.clearRecords();
    }

    @Override
    public void removeRecord(int position) {
        this.store.removeRecord(position);
    }
}
