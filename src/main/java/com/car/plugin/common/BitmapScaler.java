/*
 * Scales a bitmap to exactly w by h pixels. Each axis is stretched on its own, so the aspect ratio
 * is not kept. It returns null when the source is null or has a width or height that is not
 * positive.
 */
package com.car.plugin.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapScaler {

    public static Bitmap scaleBitmap(Bitmap src, int w, int h) {
        if (src == null) {
            return null;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        Bitmap newBitmap = null;

        if (null != src && srcWidth > 0 && srcHeight > 0) {
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float ratioWidth = ((float) w) / srcWidth;
            // Example: a 200x100 source with w=100 and h=100 gives ratios 0.5 and 1.0, which
            // halves only the width.
            float ratioHeight = ((float) h) / srcHeight;

            // 利用矩阵对象，对图片进行缩放
            matrix.postScale(ratioWidth, ratioHeight);

            // 根据矩阵的规则创建位图对象
            newBitmap = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight,
                    matrix, true);
        }

        return newBitmap;
    }
}
