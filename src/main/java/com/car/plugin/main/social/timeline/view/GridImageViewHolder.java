/*
 * Holds one grid cell whose inflated root must itself be a RatioImageView, and attaches a
 * GridItemClickListener to it once, when the holder is created.
 */
package com.car.plugin.main.social.timeline.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.view.RatioImageView;

class GridImageViewHolder extends RecyclerView.ViewHolder {
    final GridImageView gridView;
    RatioImageView imageView;

    GridImageViewHolder(GridImageView gridView, View itemView) {
        super(itemView);
        this.gridView = gridView;
        imageView = (RatioImageView) itemView;
        imageView.setOnClickListener(new GridItemClickListener(this, gridView));
    }

}
