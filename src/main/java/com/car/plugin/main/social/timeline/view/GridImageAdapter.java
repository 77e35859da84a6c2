/*
 * RecyclerView adapter that reads image strings straight from the owning GridImageView's images
 * list, inflates one item_grid_imageview per cell and loads each image with Glide. The overridden
 * callbacks only delegate to createHolder and bindHolder.
 */
package com.car.plugin.main.social.timeline.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;

class GridImageAdapter extends RecyclerView.Adapter<GridImageViewHolder> {

    final GridImageView gridView;

    @Override
    public void onBindViewHolder(GridImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public GridImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    GridImageAdapter(GridImageView gridView) {
        this.gridView = gridView;
    }
    public GridImageViewHolder createHolder(ViewGroup parent, int viewType){

        View view = LayoutInflater.from(gridView.getContext()).inflate(R.layout.item_grid_imageview, parent, false);
        return new GridImageViewHolder(gridView, view);
    }


    public void bindHolder(GridImageViewHolder holder, int position) {
        String photo = gridView.images.get(position);
        // Clearing the recycled view first keeps the previous cell's picture from showing while
        // Glide loads the new one.
        holder.imageView.setImageBitmap(null);
        Glide.with(gridView.getContext()).load(photo).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return gridView.images.size();
    }

}
