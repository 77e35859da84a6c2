/*
 * Clear button listener that empties the adapter's copy of the history first and then the
 * presenter's stored records.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final RecordAdapter adapter;

    ClearClickListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.clearRecords();
        this.adapter.presenter.clearRecords();
    }
}
