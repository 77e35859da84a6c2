/*
 * Callback for a delete tap on a history row, given the row's position.
 */
package com.car.plugin.main.question.search.record;

import android.view.View;

public interface OnRecordDeleteListener {
    void onRecordDelete(View view, int position);
}
