/*
 * Handles a tap on a photo by passing the row's adapter position to the presenter's
 * selectCircleAt. The adapter's presenter must be an ImagePublishPresenter, or the cast fails.
 */
package com.car.plugin.main.social.publish.adapter;

import android.view.View;

import com.car.plugin.main.social.publish.presenter.ImagePublishPresenter;

class PhotoClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;

    PhotoClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((ImagePublishPresenter) holder.adapter.presenter).selectCircleAt(holder.getAdapterPosition());
    }
}
