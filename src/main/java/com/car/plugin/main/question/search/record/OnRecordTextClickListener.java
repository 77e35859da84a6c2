/*
 * Callback for a tap on a history row, given the row's text.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

public interface OnRecordTextClickListener {
    void onRecordTextClick(View view, String text);
}
