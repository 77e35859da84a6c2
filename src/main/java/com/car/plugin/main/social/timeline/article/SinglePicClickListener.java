/*
 * Opens the image preview at index 0 for a SinglePicItem's article when the picture is tapped,
 * using the tapped view's context.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;

class SinglePicClickListener implements View.OnClickListener{
    final SinglePicItem item;

    SinglePicClickListener(SinglePicItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.getPresenter().openImagePreview(v.getContext(), item.article, 0);
    }

}
