/*
 * Sends a tap on a SinglePicItem's text to the presenter's openComments with the item's article as
 * read at tap time.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

class SinglePicContentClickListener implements View.OnClickListener{
    final SinglePicItem item;

    SinglePicContentClickListener(SinglePicItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.getPresenter().openComments(item.article);
    }

}
