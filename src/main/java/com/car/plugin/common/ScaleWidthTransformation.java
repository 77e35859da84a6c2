/*
 * Glide bitmap transformation that resizes an image proportionally so its width equals the
 * requested output width. The requested height is ignored. Wider images are always shrunk.
 * Narrower images are enlarged only when built with upscale set, and otherwise the original bitmap
 * is returned untouched.
 */
package com.car.plugin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ScaleWidthTransformation extends BitmapTransformation {

    private boolean upscale = false;

    public ScaleWidthTransformation(Context context) {
        super(context);
    }

    public ScaleWidthTransformation(Context context, boolean upscale) {
        super(context);
        this.upscale = upscale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return needsScale(toTransform, outWidth) ? scaleToWidth(toTransform, (float) outWidth) : toTransform;
    }

    /**
     * This is true when the bitmap is wider than the target, or narrower with upscale enabled. An
     * equal width never triggers scaling.
     */
    private boolean needsScale(Bitmap bitmap, int scaleWidth) {
        return (bitmap.getWidth() < scaleWidth && upscale) || bitmap.getWidth() > scaleWidth;
    }

    private Bitmap scaleToWidth(Bitmap photo, float outWidth) {
        Matrix matrix = new Matrix();
        // One rate is used for both axes so the aspect ratio holds. For example, 200x300 to width
        // 100 gives 0.5 and a 100x150 result.
        float rate = outWidth / photo.getWidth();
        matrix.postScale(rate, rate);

        return Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
    }

    /**
     * Each upscale setting gets its own id so Glide's cache does not mix results of the two modes.
     */
    @Override
    public String getId() {
        return upscale ? "ScaleWidthBitmapTransformation.upscale" : "ScaleWidthBitmapTransformation";
    }

}
