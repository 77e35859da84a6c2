/*
 * Handles a tapped history row by putting its text into the search input through the presenter. It
 * does not start a search itself.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

class SearchRecordTextListener implements OnRecordTextClickListener {
        final RecordAdapter adapter;

        SearchRecordTextListener(RecordAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRecordTextClick(View view, String text) {
            this.adapter.presenter.setSearchText(text);
        }
    }
