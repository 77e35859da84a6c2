/*
 * Handles a delete by removing the record at that position from the adapter and then from the
 * presenter, so both lists must keep the same order.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

class RecordDeleteListener implements OnRecordDeleteListener {
        final RecordAdapter adapter;

        RecordDeleteListener(RecordAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRecordDelete(View view, int position) {
            this.adapter.removeRecord(position);
            this.adapter.presenter.removeRecord(position);
        }
    }
