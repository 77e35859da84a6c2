/*
 * Decodes an image file into a bitmap whose longest side is bounded, using a BitmapDecoder so the
 * source can be decoded twice. The first pass reads only the dimensions. The second pass decodes
 * at a power-reducing sample size. That sampled bitmap is then drawn, with boosted saturation,
 * into a new bitmap of the exact target size and finally rotated. scaleBitmap separately resizes
 * an existing bitmap so its longest side equals a boundary.
 */
package com.car.plugin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * The factor is boundary divided by the longest side, applied to both sides, so this can
     * shrink or enlarge. For example, 800x600 with boundary 400 gives 0.5 and a 400x300 result.
     * When the factor is exactly 1, the same instance is returned.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int boundaryPixels) {
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float aspectRatio = (float) boundaryPixels / maxSide;
        if (aspectRatio != 1.0F) {
            return Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * aspectRatio),
                    (int) (bitmap.getHeight() * aspectRatio),
                    true);
        } else {
            return bitmap;
        }
    }

    public static Bitmap decodeFile(String imagePath, int boundaryPixels) {
        return decodeFileBitmap(imagePath, boundaryPixels, true);
    }

    public static Bitmap decodeFileBitmap(String imagePath,
                                          int boundaryPixels, boolean preserveOrientation) {
        FileBitmapLoader bitmapLoader = new FileBitmapLoader(imagePath);
        return decodeScaled(boundaryPixels, 0, true, false, preserveOrientation, bitmapLoader);
    }

    /**
     * The start value is the smaller of the rounded width and height ratios. It is then raised
     * until the sampled pixel count is at most twice the requested area. For example, 4000x3000
     * against 1000x750 gives ratios 4 and 4, and 12,000,000 / 16 = 750,000 fits under 1,500,000,
     * so the result is 4. If either request side is 0, the result stays 1.
     */
    private static int calcSampleSize(float width, float height,
                                      float reqWidth, float reqHeight) {
        int sampleSize = 1;
        if (reqHeight != 0 && reqWidth != 0) {
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = Math.round(height / reqHeight);
                final int halfWidth = Math.round(width / reqWidth);

                sampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
            }

            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
                sampleSize++;
            }
        }

        return sampleSize;
    }

    /**
     * Only 90, 180 and 270 produce a rotation. Any other value gives the identity matrix, so the
     * final createBitmap keeps the orientation.
     */
    private static Matrix rotationMatrix(int rotation) {
        Matrix matrix = new Matrix();

        if (rotation == 90 || rotation == 180 || rotation == 270) {
            matrix.postRotate(rotation);
        }
        return matrix;
    }

    /**
     * With fill, the target keeps the image's aspect ratio and its longer side equals the
     * boundary. Without fill, the target is a boundary-sized square that the image covers and is
     * centre-cropped into. Any failure, including running out of memory, yields null.
     */
    private static Bitmap decodeScaled(float boundaryPixels,
                                       int rotation, boolean fill, boolean upscale,
                                       boolean preserveOrientation, BitmapDecoder bitmapDecoder) {

        Bitmap scaledBitmap = null;

        try {

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and does
            // not allocate pixels. Those dimensions drive every size computed below.
            decodeOptions.inJustDecodeBounds = true;
            scaledBitmap = bitmapDecoder.decode(decodeOptions);

            float imageHeight = decodeOptions.outHeight;
            float imageWidth = decodeOptions.outWidth;

            float reqHeight;
            float reqWidth;

            // Without upscale, the boundary is capped at the image's longest side, so a small
            // image is never enlarged.
            if (!upscale) {
                boundaryPixels = Math.min(Math.max(imageHeight, imageWidth), boundaryPixels);
            }

            if (imageHeight <= 0 || imageWidth <= 0 || boundaryPixels <= 0) {
                return null;
            }

            // Example: a 3000x2000 image with boundary 1000 gives reqWidth 1000 and reqHeight
            // about 666.7. The result bitmap later truncates this to 1000x666.
            if (fill) {
                if (imageHeight > imageWidth) {
                    reqHeight = boundaryPixels;
                    reqWidth = imageWidth * boundaryPixels / imageHeight;
                } else if (imageWidth > imageHeight) {
                    reqWidth = boundaryPixels;
                    reqHeight = imageHeight * boundaryPixels / imageWidth;
                } else {
                    reqHeight = boundaryPixels;
                    reqWidth = boundaryPixels;
                }
            } else {
                reqWidth = boundaryPixels;
                reqHeight = boundaryPixels;
            }

            // inJustDecodeBounds must be cleared here, or the second decode would again return
            // only dimensions.
            decodeOptions.inSampleSize = calcSampleSize(decodeOptions.outWidth, decodeOptions.outHeight,
                    reqWidth, reqHeight);
            decodeOptions.inJustDecodeBounds = false;

            decodeOptions.inPurgeable = true;
            decodeOptions.inInputShareable = true;
            decodeOptions.inTempStorage = new byte[16 * 1024];

            // After this full decode, outWidth and outHeight describe the sampled bitmap. The
            // scale ratios below are therefore relative to it, not to the original file.
            scaledBitmap = bitmapDecoder.decode(decodeOptions);

            if (scaledBitmap == null) {
                return scaledBitmap;
            }

            // The pixel format depends on preserveOrientation: RGB_565 when it is true, ARGB_8888
            // otherwise.
            Bitmap scaledResult = Bitmap.createBitmap((int) reqWidth, (int) reqHeight,
                    preserveOrientation ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
            float scaleRatioX = reqWidth / decodeOptions.outWidth;
            float scaleRatioY = reqHeight / decodeOptions.outHeight;
            float pivotPointX = reqWidth / 2;
            float pivotPointY = reqHeight / 2;
            // Without fill, both axes use the larger ratio so the image covers the square. The
            // pivot becomes the centre of the scaled image.
            if (!fill) {
                scaleRatioX = scaleRatioY > scaleRatioX ? scaleRatioY : scaleRatioX;
                scaleRatioY = scaleRatioX;

                pivotPointX = decodeOptions.outWidth * scaleRatioY / 2;
                pivotPointY = decodeOptions.outHeight * scaleRatioY / 2;
            }
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleRatioX, scaleRatioY, pivotPointX, pivotPointY);

            // Every drawn pixel gets a saturation boost of 1.3, and bitmap filtering smooths the
            // scaling.
            ColorMatrix saturation = new ColorMatrix();
            saturation.reset();
            saturation.setSaturation(1.3F);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(saturation));

            Canvas scaleCanvas = new Canvas(scaledResult);
            scaleCanvas.setMatrix(scaleMatrix);

            // These offsets place the bitmap's centre on the pivot. When not filling, the longer
            // side is shifted back by half the side difference, so the crop takes the middle.
            float left = pivotPointX - (scaledBitmap.getWidth() / 2.0F);
            float top = pivotPointY - (scaledBitmap.getHeight() / 2.0F);
            if (!fill && scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
                left -= (scaledBitmap.getWidth() - scaledBitmap.getHeight()) / 2.0F;
            } else if (!fill && scaledBitmap.getHeight() > scaledBitmap.getWidth()) {
                top -= (scaledBitmap.getHeight() - scaledBitmap.getWidth()) / 2.0F;
            }
            scaleCanvas.drawBitmap(scaledBitmap, left, top, paint);

            Matrix rotateMatrix = rotationMatrix(rotation);
            return Bitmap.createBitmap(scaledResult, 0, 0, scaledResult.getWidth(), scaledResult.getHeight(), rotateMatrix, true);
        } catch (Throwable ex) {
            return null;
        } finally {
            // Only the intermediate decoded bitmap is recycled here. The returned bitmap is built
            // from scaledResult, so the caller still receives usable pixels.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
                System.gc();
            }
        }

    }


}
