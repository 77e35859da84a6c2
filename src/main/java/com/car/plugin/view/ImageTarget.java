/*
 * Receives the bitmap Glide loaded for one HTML image, gives it to the placeholder drawable,
 * resizes the placeholder to keep the bitmap's aspect ratio at the view's image width, and makes
 * the TextView lay its text out again.
 */
package com.car.plugin.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageTarget extends SimpleTarget<Bitmap> {

    final HtmlImageGetter owner;
    final PlaceholderDrawable placeholder;

    ImageTarget(HtmlImageGetter owner, int imageWidth, int originalSize, PlaceholderDrawable drawable) {
        super(imageWidth, originalSize);
        this.owner = owner;
        this.placeholder = drawable;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        showBitmap(resource, glideAnimation);
    }

    public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        placeholder.bitmap = bitmap;
        // The product is computed in int before the float division; for an image width of 600 and
        // a 300x200 bitmap, 600*200/300 gives a height of 400.
        int fixH = (int) ((float) (owner.htmlTextView.imageWidth * bitmap.getHeight()) / bitmap.getWidth());
        placeholder.updateBounds(owner.htmlTextView.imageWidth, fixH);
        owner.textView.invalidate();
        // Setting the same text again rebuilds the layout so the new drawable bounds are used;
        // invalidate alone would only redraw at the old size.
        owner.textView.setText(owner.textView.getText());
    }
}
