/*
 * Turns a click on a row's delete button into an OnRecordDeleteListener call. The position passed
 * is the holder's layout position read at click time, not when the listener was set.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

class RecordDeleteClickListener implements View.OnClickListener {
        final RecordItemHolder holder;
        final OnRecordDeleteListener listener;

        RecordDeleteClickListener(RecordItemHolder holder, OnRecordDeleteListener listener) {
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            this.listener.onRecordDelete(view, this.holder.getLayoutPosition());
        }
    }
