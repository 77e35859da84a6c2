/*
 * Decodes image files into size-bounded thumbnails and tiles up to four bitmaps into one square
 * avatar. Each thumbnail method wraps its path in an IBitMapReaderCallBack and passes it to
 * compressImage. compressImage reads only the bounds, picks an integer sample size, decodes, draws
 * the result onto a new canvas through a scale matrix and a saturation filter, and then rotates
 * it. The scale flag chooses an aspect-preserving fit or a centred square crop, canBigger decides
 * whether small images may be enlarged, and isLow chooses RGB_565 over ARGB_8888.
 */
package com.car.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class BitmapUtil4WhatsApp
{
    private static final String TAG = BitmapUtil4WhatsApp.class.getSimpleName();
    /**
     * Defaults isLow to true, so the result is a 16-bit RGB_565 bitmap.
     */
    public static Bitmap decodeSampledBitmapFromFile(final String filename,int reqWidth,int reqHeight)
    {
        return decodeSampledBitmapFromFile(filename, reqWidth, reqHeight, true);
    }
    public static Bitmap decodeSampledBitmapFromFile(final String filename,int reqWidth,int reqHeight, boolean isLow)
    {
        if(filename == null)
        {
            return null;
        }
        // The bound is the smaller request: 400 by 300 gives size 300, so the longer side of the
        // aspect-fitted result is 300, and canBigger lets smaller images be enlarged to it.
        float size = ( reqWidth > reqHeight ) ? (float)reqHeight : (float)reqWidth;
        return compressImage(size, 0,true, true, isLow, new IBitMapReaderCallBack()
        {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op)
            {
                return BitmapFactory.decodeFile(filename, op);
            }
        });
    }

    /**
     * Scales so the longer side equals targetWidth, keeping the aspect ratio: 200x100 with
     * targetWidth 100 gives factor 0.5 and a 100x50 copy. When the longer side already equals
     * targetWidth, the same instance is returned.
     */
    public static Bitmap simpleScaleBitmap(Bitmap source, int targetWidth)
    {
        int sourceWidth = Math.max(source.getWidth(), source.getHeight());
        float factor = (float)targetWidth / (float)sourceWidth;
        if(factor != 1.0F)
        {
            int width = (int)((float)source.getWidth() * factor);
            int height = (int)((float)source.getHeight() * factor);
            return Bitmap.createScaledBitmap(source, width, height, true);
        }
        return source;
    }

    /**
     * Returns null unless the list holds one to four bitmaps and number is below 80. One bitmap
     * fills the canvas, two become side-by-side columns, three put two squares on the left beside
     * a full-height right column, and four form a 2x2 grid.
     */
    public static Bitmap combineBitmaps(List<Bitmap> bitmaps, int number)
    {
        int src_width = 80;
        int src_height = 80;
        if(bitmaps.size() <= 4 && bitmaps.size() > 0 && number < 80)
        {
            // The side is two 80-pixel cells plus a number-pixel gap: with number 4 it is 164,
            // cells span 0 to 80 and 84 to 164, and the white fill shows in the gap.
            int newLength = 2 * src_width + number;
            Bitmap newAvatarBitmap= Bitmap.createBitmap(newLength, newLength, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newAvatarBitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            Rect src = new Rect();
            Rect des = new Rect();
            if(bitmaps.size() == 1)
            {
                des.set(0, 0, newLength, newLength);
                resetSrcRect(bitmaps.get(0), src,true);
                canvas.drawBitmap(bitmaps.get(0), src, des, paint);
            }
            else if(bitmaps.size() == 2)
            {
                // Both columns are 80 wide and full height, so each source is cropped to a 1:2
                // shape instead of a square.
                des.set(0, 0, src_width, newLength);
                resetSrcRect(bitmaps.get(0), src, false);
                canvas.drawBitmap(bitmaps.get(0), src, des, paint);

                des.set(src_width + number, 0, newLength, newLength);
                resetSrcRect(bitmaps.get(1), src, false);
                canvas.drawBitmap(bitmaps.get(1), src, des, paint);
            }
            else if(bitmaps.size() == 3)
            {
                des.set(0, 0, src_width, src_height);
                resetSrcRect(bitmaps.get(0), src, true);
                canvas.drawBitmap(bitmaps.get(0), src, des, paint);

                des.set(src_width + number, 0, newLength, newLength);
                resetSrcRect(bitmaps.get(1), src, false);
                canvas.drawBitmap(bitmaps.get(1), src, des, paint);

                des.set(0, src_height + number, src_width, newLength);
                resetSrcRect(bitmaps.get(2), src, true);
                canvas.drawBitmap(bitmaps.get(2), src, des, paint);
            }
            else if(bitmaps.size() == 4)
            {
                des.set(0, 0, src_width, src_height);
                resetSrcRect(bitmaps.get(0), src, true);
                canvas.drawBitmap(bitmaps.get(0), src, des, paint);

                des.set(src_width  + number, 0, newLength, src_height);
                resetSrcRect(bitmaps.get(1), src, true);
                canvas.drawBitmap(bitmaps.get(1), src, des, paint);

                des.set(0, src_height  + number, src_width, newLength);
                resetSrcRect(bitmaps.get(2), src, true);
                canvas.drawBitmap(bitmaps.get(2), src, des, paint);

                des.set(src_width + number, src_height + number, newLength, newLength);
                resetSrcRect(bitmaps.get(3), src, true);
                canvas.drawBitmap(bitmaps.get(3), src, des, paint);
            }
            return newAvatarBitmap;
        }
        else
        {
            return null;
        }
    }

    /**
     * Sets src to the largest centred region matching the cell's shape: a square, or a region
     * twice as tall as it is wide. Square mode on 300x200 gives (50,0,250,200). Tall mode on
     * 100x300 gives (0,50,100,250), and on 200x100 it gives (75,0,125,100). A null bitmap leaves
     * src as it was.
     */
    private static void resetSrcRect(Bitmap bm, Rect src, boolean square)
    {
        if(bm != null)
        {
            int bmWidth = bm.getWidth();
            int bmHeight = bm.getHeight();
            if(square)
            {
                if(bmWidth > bmHeight)
                {
                    src.set((bmWidth - bmHeight) / 2, 0, (bmWidth + bmHeight) / 2, bmHeight);
                }
                else
                {
                    src.set(0, (bmHeight - bmWidth) / 2, bmWidth, (bmHeight + bmWidth) / 2);
                }
            }
            else
            {
                if(bmWidth * 2 < bmHeight)
                {
                    src.set(0, (bmHeight - bmWidth * 2) / 2, bmWidth, (bmWidth * 2 + bmHeight) / 2);
                }
                else
                {
                    src.set((bmWidth * 2 - bmHeight) / 4, 0, (bmWidth * 2 + bmHeight) / 4, bmHeight);
                }
            }
        }
    }

    public static Bitmap createImageThumbnailScale(final String filePath,int size)
    {
        return createImageThumbnailScale(filePath, size, true);
    }

    public static Bitmap createImageThumbnailScale(final String filePath,int size, boolean isLow)
    {
        return compressImage(size, 0, true, true, isLow, new IBitMapReaderCallBack()
        {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op)
            {
                return BitmapFactory.decodeFile(filePath, op);
            }
        });
    }

    /**
     * With canBigger false, an image whose longer side is within size keeps its own dimensions.
     */
    public static Bitmap createImageThumbnailNotScaleBigger(final String filePath,int size, boolean isLow)
    {
        return compressImage(size,0,true, false, isLow, new IBitMapReaderCallBack()
        {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op)
            {
                return BitmapFactory.decodeFile(filePath, op);
            }
        });
    }

    /**
     * With scale false, the result is a size-by-size square filled by the centre of the image.
     */
    public static Bitmap createImageThumbnail(final String filePath,int size, boolean isLow)
    {
        return compressImage(size,0,false, true, isLow, new IBitMapReaderCallBack() {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op) {
                return BitmapFactory.decodeFile(filePath, op);
            }
        });
    }

    /**
     * Rotation takes effect only for 90, 180 or 270.
     */
    public static Bitmap createImageThumbnail(final String filePath,int size,int rotateDegree)
    {
        return createImageThumbnail(filePath, size, rotateDegree, true);
    }

    public static Bitmap createImageThumbnail(final String filePath,int size,int rotateDegree, boolean isLow)
    {
        return compressImage(size,rotateDegree,false, true, isLow, new IBitMapReaderCallBack()
        {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op)
            {
                return BitmapFactory.decodeFile(filePath, op);
            }
        });
    }

    public static Bitmap createImageThumbnailScale(final String filePath,int size,int rotateDegree)
    {
        return createImageThumbnailScale(filePath, size, rotateDegree, true);
    }

    public static Bitmap createImageThumbnailScale(final String filePath,int size,int rotateDegree, boolean isLow)
    {
        return compressImage(size,rotateDegree,true, true, isLow, new IBitMapReaderCallBack()
        {
            @Override
            public Bitmap getBitMap(BitmapFactory.Options op)
            {
                return BitmapFactory.decodeFile(filePath, op);
            }
        });
    }

    /**
     * Returns 1 when either requested side is 0. Otherwise it takes the smaller rounded ratio,
     * then raises it until the sampled pixel count is at most twice the requested area. For
     * example, 3000x1000 into 300x300 gives ratios 10 and 3, so 3. That leaves 333,333 pixels,
     * which is over 180,000; 4 still leaves 187,500, so the result is 5.
     */
    private static int calculateInSampleSize(float actualWidth,float actualHeight,float reqWidth,float reqHeight)
    {
        int inSampleSize = 1;
        if(reqHeight == 0 || reqWidth == 0)
        {
            return inSampleSize;
        }
        if(actualHeight > reqHeight || actualWidth > reqWidth)
        {

            final int heightRatio = Math.round(actualHeight / reqHeight);
            final int widthRatio = Math.round(actualWidth / reqWidth);
            // Rounding can yield 0, as with 1000x10 against 100x100. The loop then divides by
            // zero, gets infinity, and raises the value to 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = actualWidth * actualHeight;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
        {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Any other angle, such as 0, 45 or -90, yields the identity matrix.
     */
    private static Matrix getMatrix(int rotateDegree)
    {
        Matrix matrix = new Matrix();
        if( rotateDegree == 90 || rotateDegree == 180 || rotateDegree == 270)
        {
            matrix.postRotate(rotateDegree);
        }
        return matrix;
    }

    /**
     * Decodes twice through the callback with one Options object: first bounds only, then with the
     * chosen inSampleSize. Returns null for non-positive bounds or size, for a failed decode, or
     * for any Throwable, including OutOfMemoryError.
     */
    private static Bitmap compressImage(float size,int degree,boolean scale, boolean canBigger, boolean isLow, IBitMapReaderCallBack callBack)
    {
        Bitmap bm = null;
        Bitmap mutableBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bm = callBack.getBitMap(options);
            float actualHeight = options.outHeight;
            float actualWidth = options.outWidth;

            // Without canBigger, the target shrinks to the image: 200x100 with size 300 gives size
            // 200, so nothing is enlarged.
            if(!canBigger)
            {
                float maxSize = Math.max(actualHeight, actualWidth);
                if(maxSize <= size)
                {
                    size = maxSize;
                }
            }
            float maxHeight = size;
            float maxWidth = size;
            if(!(actualHeight > 0 && actualWidth > 0 && size > 0))
            {
                return null;
            }
            // Fitting shrinks only the shorter side: 800x600 with size 400 gives maxWidth 400 and
            // maxHeight 300. A square image, or scale false, keeps a size-by-size target.
            if(scale == true)
            {
                if(actualHeight > actualWidth)
                {
                    maxWidth = (actualWidth*size)/actualHeight;
                }
                else if(actualWidth > actualHeight)
                {
                    maxHeight = (actualHeight*size)/actualWidth;
                }
            }
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth,maxHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            bm = callBack.getBitMap(options);
            if(bm == null)
            {
                return bm;
            }
            mutableBitmap = Bitmap.createBitmap((int)maxWidth, (int)maxHeight, isLow ? Bitmap.Config.RGB_565: Bitmap.Config.ARGB_8888);
            // After the second decode, outWidth and outHeight describe the decoded bitmap, so
            // these are the factors from the decoded size to the target size.
            float ratioX = maxWidth / (float) options.outWidth;
            float ratioY = maxHeight / (float) options.outHeight;
            float middleX = maxWidth / 2.0f;
            float middleY = maxHeight / 2.0f;
            if(scale == false)
            {
                // For the centred fill, the larger factor is used on both axes so the shorter side
                // exactly covers the square, and the pivot moves to the centre of the scaled
                // image.
                ratioX =  (ratioX > ratioY ? ratioX:ratioY);
                ratioY = ratioX;
                middleX= (float)options.outWidth*ratioX/2.0f;
                middleY=(float)options.outHeight*ratioY/2.0f;
            }
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            ColorMatrix mSaturationMatrix = new ColorMatrix();
            mSaturationMatrix.reset();
            mSaturationMatrix.setSaturation(1.3f);

            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(mSaturationMatrix));
            Canvas canvas = new Canvas(mutableBitmap);
            canvas.setMatrix(scaleMatrix);
            // Drawing the bitmap centred on the pivot and scaling about that pivot maps it exactly
            // onto 0 to maxWidth and 0 to maxHeight when scale is true.
            float srcX = middleX - bm.getWidth() / 2.0f;
            float srcY = middleY - bm.getHeight() / 2.0f;
            // In fill mode, the extra shift centres the overflow. Take a decoded 400x200 with size
            // 100: the ratio is 0.5, the pivot is (100,50), srcX is -200 and srcY is -50. The
            // image then spans x -50 to 150, keeping the middle half of its width.
            if(scale == false)
            {
                if(bm.getWidth() > bm.getHeight())
                {
                    srcX = srcX - (bm.getWidth() - bm.getHeight())/2.0f;
                }
                else
                {
                    srcY = srcY - (bm.getHeight() - bm.getWidth())/2.0f;
                }
            }
            canvas.drawBitmap(bm, srcX, srcY, paint);
            Matrix m = getMatrix(degree);
            // Rotation is applied last, to the finished canvas; for 90 or 270, width and height
            // are swapped.
            return Bitmap.createBitmap(mutableBitmap, 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight(), m, true);
        } catch (Throwable e) {
            return null;
        }
        finally
        {
            // bm is only the intermediate decode, and the returned bitmap is a separate copy, so
            // this frees bm's pixels on every path, including the early returns.
            if (bm != null && !bm.isRecycled())
            {
                bm.recycle();
                System.gc();
            }
        }
    }

    /**
     * Lets compressImage run both decode passes against one source; each implementation here calls
     * BitmapFactory.decodeFile on a path.
     */
    private interface IBitMapReaderCallBack
    {
        Bitmap getBitMap(BitmapFactory.Options op);
    }
}
