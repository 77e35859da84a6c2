/*
 * Turns a plain View click on a row into ItemClickListener.onItemClick, reading the holder's
 * layout position at click time so it matches the row's current place.
 */
package com.car.plugin.main.question.search.result;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
    final ResultViewHolder holder;
    final ItemClickListener listener;

    ResultClickListener(ResultViewHolder resultViewHolder, ItemClickListener listener) {
        this.holder = resultViewHolder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, holder.getLayoutPosition());
    }
}
