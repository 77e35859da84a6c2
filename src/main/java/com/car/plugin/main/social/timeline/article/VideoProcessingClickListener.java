/*
 * Sends a tap on a VideoProcessingItem's text to the presenter's openComments with the item's
 * article as read at tap time.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

class VideoProcessingClickListener implements View.OnClickListener {
    final VideoProcessingItem item;

    VideoProcessingClickListener(VideoProcessingItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.getPresenter().openComments(item.article);
    }
}
