package com.car.plugin.main.social.publish.adapter;

import android.view.View;

import com.car.plugin.main.social.publish.presenter.ImagePublishPresenter;

/**
 * Removes the tapped photo. Requires the adapter's presenter to be an ImagePublishPresenter.
 */
class DeleteClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;

    DeleteClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION (-1) while the removal of this row is still pending
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        // The position is still the removed row's until notifyItemRemoved runs, so both calls use
        // the same index.
        int countBefore = holder.adapter.getItemCount();
        holder.adapter.photos.remove(holder.getAdapterPosition());
        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
        // When the list was full, the "add photo" item now appears at the end
        if (holder.adapter.getItemCount() == countBefore) {
            holder.adapter.notifyItemInserted(countBefore - 1);
        }
        // Only the "add photo" item is left
        if (holder.adapter.getItemCount() == 1) {
            ((ImagePublishPresenter) holder.adapter.presenter).resetState();
        }
    }
}
