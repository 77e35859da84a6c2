/*
 * Receives the cover bitmap that Glide loads for sharing and scales it with BitmapUtils to 200. It
 * then hands the bitmap and the cover URL to the controller's shareWithCover, which opens the
 * share dialog.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.car.plugin.common.BitmapUtils;

class CoverTarget extends SimpleTarget<Bitmap> {
    final BottomBarController outer;

    CoverTarget(BottomBarController bottomBarController, int w, int h) {
        super(w, h);
        outer = bottomBarController;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        showCover(bitmap, glideAnimation);
    }

    public void showCover(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // The cover URL is read again from outer.article, so the article must still be set when
        // the load finishes.
        bitmap = BitmapUtils.scaleBitmap(bitmap, 200);
        outer.shareWithCover(bitmap, outer.article.getCover_url());
    }
}
