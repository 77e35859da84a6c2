/*
 * Glide target that receives a loaded bitmap, hands it to its placeholder drawable, resizes that
 * placeholder and makes the owning text view lay out again.
 */
package com.car.plugin.view.xml;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class DrawableTarget extends SimpleTarget<Bitmap> {
    final XmlImageGetter owner;
    final PlaceholderDrawable drawable;

    DrawableTarget(XmlImageGetter getter, int width, int height, PlaceholderDrawable drawable) {
        super(width, height);
        owner = getter;
        this.drawable = drawable;
    }

    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        onBitmapReady(resource, glideAnimation);
    }

    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
        drawable.bitmap = bitmap;
        // Width is the bitmap width times the density factor, capped at the content width, and
        // height keeps the aspect ratio; e.g. a 400x300 bitmap with factor 2 and width 1000 gives
        // 800x600.
        int newWidth = (int) Math.min(owner.width, bitmap.getWidth() * owner.getDensityScale());
        int newHeight = (int) (newWidth * bitmap.getHeight() / (float) bitmap.getWidth());

        drawable.updateBounds(newWidth, newHeight);

        owner.textView.invalidate();
        // Setting the same text again makes the spans measure their new bounds.
        owner.textView.setText(owner.textView.getText());

    }
}
