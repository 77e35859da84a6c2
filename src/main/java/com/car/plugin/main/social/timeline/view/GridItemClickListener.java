/*
 * Turns a tap on a cell into a GridItemListener.onItemClick call carrying the holder's adapter
 * position.
 */
package com.car.plugin.main.social.timeline.view;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final GridImageViewHolder holder;
    final GridImageView gridView;

    GridItemClickListener(GridImageViewHolder holder, GridImageView gridView) {
        this.holder = holder;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        if (holder.gridView.listener != null) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition returns -1 while the item is being removed or awaiting layout, so
            // such taps are dropped.
            if (position != -1) {
                holder.gridView.listener.onItemClick(position);
            }
        }
    }
}
