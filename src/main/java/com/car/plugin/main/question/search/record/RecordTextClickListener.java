/*
 * Turns a row click into an OnRecordTextClickListener call, passing the text the holder's TextView
 * shows at the moment of the click.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

class RecordTextClickListener implements View.OnClickListener {
        final RecordItemHolder holder;
        final OnRecordTextClickListener listener;

        RecordTextClickListener(RecordItemHolder holder, OnRecordTextClickListener listener) {
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            this.listener.onRecordTextClick(view, this.holder.textView.getText().toString());
        }
    }
