/*
 * Handles a tap on the add-photo slot by following the holder to its adapter and calling that
 * adapter's onAddPhoto callback.
 */
package com.car.plugin.main.social.publish.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final AddPhotoViewHolder holder;

    AddPhotoClickListener(AddPhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onAddPhoto();
    }
}
