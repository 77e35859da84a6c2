/*
 * Asks the footer holder's presenter to load more comments when the load-more text is tapped.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final FooterViewHolder holder;

    LoadMoreClickListener(FooterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.loadMoreComments();
    }
}
