/*
 * Glide target for the cover image: after the base class puts the drawable into the view, it
 * registers the header's mainPicView with the scroll view as its zoom image.
 */
package com.car.plugin.main.social.detail.presenter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class ZoomImageTarget extends GlideDrawableImageViewTarget {
    final ArticleDetailHeader header;

    ZoomImageTarget(ArticleDetailHeader header, ImageView imageView) {
        super(imageView);
        this.header = header;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        // Runs only once the image is ready, so the scroll view gets a view that already shows the
        // cover.
        header.contentScrollView.setZoomImageView(header.mainPicView);
    }
}
