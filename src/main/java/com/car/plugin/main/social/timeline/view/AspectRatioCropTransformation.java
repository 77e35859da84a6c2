/*
 * Glide bitmap transformation that sizes images by aspect ratio: very wide, very tall or small
 * images are scaled so the short side becomes minSize and are center-cropped with the long side
 * capped at maxSize, while all others are fit-centered inside a maxSize square. The outWidth and
 * outHeight that Glide passes in are not used.
 */
package com.car.plugin.main.social.timeline.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class AspectRatioCropTransformation extends BitmapTransformation {

    private int maxSize;
    private int minSize;

    public AspectRatioCropTransformation(Context context, int minSize, int maxSize) {
        super(context);
        this.maxSize = maxSize;
        this.minSize = minSize;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int originalWidth = toTransform.getWidth();
        int originalHeight = toTransform.getHeight();

        int maxDim = Math.max(originalHeight, originalWidth);
        int minDim = Math.min(originalHeight, originalWidth);
        float scale;
        boolean widthFirst;

        // 长宽比过大或短边过小时，按短边放大到 minSize 后居中裁剪，长边不超过 maxSize
         if (isExtremeAspectRatio(toTransform) || minDim < minSize) {
            // Example: with minSize 200 and maxSize 600, a 100x400 bitmap gives scale 2 and a long
            // side of min(600, 800) = 600, so the result is 200x600 cropped from the center.
            scale = (float) minSize / minDim;
            widthFirst = originalWidth > originalHeight;
            maxDim = (int) Math.min(maxSize, maxDim * scale);
            int finalWidth = widthFirst ? maxDim : minSize;
             int finalHeight = widthFirst ? minSize : maxDim;
            return cropToSize(pool, toTransform, finalWidth, finalHeight);
        } else {
            return fitToSize(pool, toTransform, maxSize, maxSize);
        }
    }

    private boolean isExtremeAspectRatio(Bitmap bitmap) {
        final float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        // A width more than twice the height, or a height more than twice the width, counts as
        // extreme.
        return (aspectRatio > 2.0f || aspectRatio < 0.5f);
    }

    private Bitmap cropToSize(BitmapPool pool, Bitmap bitmap, int width, int height) {
        Bitmap bitmap1 = pool.get(width, height, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap result = TransformationUtils.centerCrop(bitmap1, bitmap, width, height);

        // The pooled bitmap is returned to the pool only when centerCrop did not draw into it, and
        // it is recycled if the pool refuses it.
        if (bitmap1 != null && bitmap1 != result && !pool.put(bitmap1)) {
            bitmap1.recycle();
        }
        return result;
    }

    private Bitmap fitToSize(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.fitCenter(bitmap, pool, width, height);
    }

    @Override
    public String getId() {
        // Glide uses this id in cache keys; minSize and maxSize are not part of it.
        return "custom.bitmap.transform";
    }
}
