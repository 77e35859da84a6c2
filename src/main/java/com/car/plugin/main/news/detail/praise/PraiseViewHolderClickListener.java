/*
 * Turns a tap on a grid cell into onItemClicked on the holder stored in the view's tag, and
 * ignores views that carry no tag.
 */
package com.car.plugin.main.news.detail.praise;

import android.view.View;

class PraiseViewHolderClickListener implements View.OnClickListener {
    final PraiseViewHolder viewHolder;

    PraiseViewHolderClickListener(PraiseViewHolder input) {
        viewHolder = input;
    }

    @Override
    public void onClick(View v) {
        PraiseViewHolder holder  = ((PraiseViewHolder) v.getTag());
        if (holder != null) {
            holder.onItemClicked();
        }
    }
}
