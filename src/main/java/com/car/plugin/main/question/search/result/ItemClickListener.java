package com.car.plugin.main.question.search.result;

import android.view.View;

/**
 * Callback for a tap on a result row, given that row's layout position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
