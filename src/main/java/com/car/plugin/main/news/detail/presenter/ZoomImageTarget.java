/*
 * Glide target for the cover image. After the drawable is set on the view, it registers the cover
 * with the pull-to-zoom scroll view, so the header becomes zoomable only once an image has loaded.
 */
package com.car.plugin.main.news.detail.presenter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class ZoomImageTarget extends GlideDrawableImageViewTarget {
    final DetailViewController presenter;
    ZoomImageTarget(DetailViewController presenter, ImageView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
                                GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        presenter.scrollView.setZoomImageView(presenter.coverImage);
    }
}
