/*
 * Contract for the search history store: load, read, add, remove, clear and save records, with
 * positions indexing into the record list.
 */
package com.car.plugin.main.question.search;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.SearchRecord.RecordBean;

import java.util.List;

public interface RecordRepository {
    void loadRecords();

    List<RecordBean> getRecords();

    List<RecordBean> addRecord(@NonNull RecordBean bean);

    void clearRecords();

    void removeRecord(int position);

    void saveRecords();
}
