/*
 * Wraps the question search history as a list of titled records. Both mutators change that list in
 * place and do nothing while it is null.
 */
package com.car.plugin.data.bean;

import java.util.List;

/**
 * The question search history, stored as JSON.
 */
public class SearchRecord {
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void removeRecord(int position) {
        if (record != null) {
            // List.remove by index raises IndexOutOfBoundsException for a position outside 0 to
            // size-1.
            record.remove(position);
        }
    }

    public void clearRecord() {
        if (record != null) {
            record.clear();
        }
    }

    public static class RecordBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
