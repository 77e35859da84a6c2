/*
 * Loads, resizes, rotates, crops, copies and encodes Android bitmaps, and picks an icon address
 * that suits the screen from a semicolon-separated list. The get-image methods decode a file or
 * byte array through decodeFile or decodeBytesArray, which fall back to a sampled decode limited
 * to about 1,440,000 pixels when a full decode runs out of memory. They then optionally turn
 * landscape images upright with rotate, and pass the result to scalePicture, which sizes it
 * through getRealScaleSize and createBitmap. Each intermediate bitmap is recycled as soon as a
 * newer one replaces it, so the caller owns only the returned bitmap. Most methods return null
 * rather than throw when input is missing or memory runs out.
 */
package com.car.plugin.share.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only static helpers and constants; no method keeps state between calls.
 */
public final class ImageUtil {

private static final String TAG = null;
    
    /**
     * 上载的图片的最大的宽度
     */
    private static final int MAX_IMAGE_WIDTH = 1200;
    
    /**
     * 上载的图片的最大的高度
     */
    private static final int MAX_IMAGE_HEIGHT = 1200;
    
    /**
     * 回收图片，及时回收图片资源占用的内存
     */
    public static void recycleIfNeeded(Bitmap bm) {
        // The checks let callers pass null or an already recycled bitmap without effect, which the
        // get-image methods rely on when they discard intermediates.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }
    
    /**
     * 图片尺寸（宽、高）
     */
    public static class Size{
        public int width;
        public int height;
        
        public Size(int w,int h){
            width = w;
            height = h;
        }
    }
    
    /**
     * 将Bitmap转为byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 90 is ignored and the bytes keep every pixel,
        // alpha included.
        bm.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
        }
        return bytes;
    }
    
    /**
     * 根据uri得到图片
     */
    public static Bitmap getImageByUri(String filename, int width, int height) {
        Bitmap retBitmap = null;
        if (filename != null) {
            // Passing false makes decodeFile try a full-size decode first; the 1200×1200 budget
            // applies only if that decode runs out of memory.
            Bitmap bmp = decodeFile(filename, false, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
            
            if (bmp != null) {
                retBitmap = scalePicture(bmp, new Size(width, height), false);
                // scalePicture hands back bmp itself when no usable target size results, so
                // recycling only a distinct bitmap keeps the result alive; if scaling ran out of
                // memory, retBitmap is null, bmp is still recycled and null is returned.
                if (retBitmap != bmp) {
                    recycleIfNeeded(bmp);
                }
            }
        }

        return retBitmap;
    }

    /**
     * 根据Uri获得Image，横图先旋转90度再缩放
     */
    public static Bitmap getImageByUriForRotate(String filename, int width, int height, boolean isGreaterThanCanSrcSize) {
        Bitmap retBitmap = null;
        if (filename != null) {
            Bitmap bmp = decodeFile(filename, false, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
            if (bmp != null) {
                // Only landscape decodes are turned, e.g. 1200×900 becomes 900×1200 before
                // scaling; square and portrait images go straight to scaling.
                if (bmp.getWidth() > bmp.getHeight()) {
                    Bitmap rotateBmp = rotate(bmp, 90);
                    // rotate returns null when memory runs out; the unrotated bitmap is then kept
                    // and scaled as it is.
                    if (rotateBmp != null) {
                        recycleIfNeeded(bmp);
                        bmp = rotateBmp;
                    } 
                }
                // Unlike getImageByUri, the caller decides whether the result may grow beyond the
                // decoded size.
                retBitmap = scalePicture(bmp, new Size(width, height), isGreaterThanCanSrcSize);
                if (retBitmap != bmp) {
                    recycleIfNeeded(bmp);
                }
            }
        }

        return retBitmap;
    }

    /**
     * 根据图片数据得到图片，自动压缩到可调整到指定大小的大小
     */
    public static Bitmap getImageByData(byte[] imagedata, int width, int height) {
        Bitmap retBitmap = null;
        if (imagedata != null) {
            // Same flow as getImageByUri, but the whole array is decoded from memory, so no file
            // is read or deleted.
            Bitmap bmp = decodeBytesArray(imagedata, false, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
            if (bmp != null) {
                retBitmap = scalePicture(bmp, new Size(width, height), false);
                if (retBitmap != bmp) {
                    recycleIfNeeded(bmp);
                }
            }
        }

        return retBitmap;
    }

    /**
     * 根据图片数据得到图片，横图先旋转90度再缩放到指定大小
     */
    public static Bitmap getImageByDataForRotate(byte[] imagedata, int width, int height, boolean isGreaterThanCanSrcSize) {
        Bitmap retBitmap = null;
        if (imagedata != null) {
            Bitmap bmp = decodeBytesArray(imagedata, false, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
            if (bmp != null) {
                // Landscape data is rotated clockwise by 90 degrees exactly as in
                // getImageByUriForRotate, keeping the original if rotation fails.
                if (bmp.getWidth() > bmp.getHeight()) {
                    Bitmap rotateBmp = rotate(bmp, 90);
                    if (rotateBmp != null) {
                        recycleIfNeeded(bmp);
                        bmp = rotateBmp;
                    }
                }
                retBitmap = scalePicture(bmp, new Size(width, height), isGreaterThanCanSrcSize);
                if (retBitmap != bmp) {
                    recycleIfNeeded(bmp);
                }
            }
        }

        return retBitmap;
    }

    /**
     * 缩放图片
     */
    public static Bitmap scalePicture(Bitmap srcPic, Size size, boolean isGreaterThanCanSrcSize) {
        // size must be non-null whenever srcPic is non-null, because its fields are read without a
        // check.
        if (srcPic == null) {
            
            return null;
            
        }else{
            return createBitmap(srcPic, size.width, size.height,isGreaterThanCanSrcSize);
        }
    }
    
    /*
     * 按计算出的尺寸生成缩放后的图片，内存不足时返回null
     */
    private static Bitmap createBitmap(Bitmap source, int desWidth, int desHeight, boolean isGreaterThanCanSrcSize) {
        Size realSize = getRealScaleSize(source, desWidth, desHeight, isGreaterThanCanSrcSize);
        // A null size means there is no usable target, so the source object itself is returned and
        // callers must not recycle it as a separate bitmap.
        if (realSize != null) {
            Bitmap resizedBitmap = null;
            try {
                // Filtering smooths the resampled pixels; on out-of-memory the method returns null
                // and leaves the source untouched.
                resizedBitmap = Bitmap.createScaledBitmap(source, realSize.width, realSize.height, true);
            } catch (OutOfMemoryError e) {
            }

            return resizedBitmap;
        } else {
            return source;
        }
    }
    
    /**
     * 根据传入的要求长度，得到调整尺寸后的图片的长宽
     * @param source
     * @param desWidth
     * @param desHeight
     * @param isGreaterThanCanSrcSize 是否可以图片位图强行扩大
     * @return
     */
    private static Size getRealScaleSize(Bitmap source, int desWidth, int desHeight, boolean isGreaterThanCanSrcSize) {
        Size result = null;
        // Both sides zero or negative means no constraint, so result stays null and the source is
        // kept unscaled.
        if (desWidth <= 0 && desHeight <= 0) {

        } else {
            float resizeScale = 0;
            int tmpWidth = 0;
            int tmpHeight = 0;
            // Width is fitted first: a 1000×750 source for 500×500 gives scale 2.0, width 500 and
            // height 375, which fits, so 500×375 results.
            if (desWidth > 0) {
                resizeScale = source.getWidth() / (float) (desWidth);
                tmpWidth = desWidth;
                tmpHeight = (int) (source.getHeight() / resizeScale);
                // If the fitted height overflows a positive desHeight, height becomes the limit: a
                // 600×1200 source for 400×400 first gives 400×800, then scale 3.0 and 200×400.
                if (tmpHeight > desHeight && desHeight > 0) {
                    resizeScale = source.getHeight() / (float) (desHeight);
                    tmpHeight = desHeight;
                    tmpWidth = (int) (source.getWidth() / resizeScale);
                }
            } else {
                // Only a height is given: a 1000×750 source for height 300 gives scale 2.5 and
                // width 400.
                resizeScale = source.getHeight() / (float) (desHeight);
                tmpWidth = (int) (source.getWidth() / resizeScale);
                tmpHeight = desHeight;
            }

            // Truncation can make a side 0, e.g. 3000×10 scaled to width 100 gives height 0;
            // result stays null and the source is used unchanged.
            if (tmpWidth > 0 && tmpHeight > 0) {
                // Without permission to enlarge, a target larger than the source on both sides is
                // replaced by the source size: 100×50 for width 400 would give 400×200 and is kept
                // at 100×50.
                if (!isGreaterThanCanSrcSize && tmpWidth > source.getWidth() && tmpHeight > source.getHeight()) {
                    tmpWidth = source.getWidth();
                    tmpHeight = source.getHeight();
                }
                result = new Size(tmpWidth, tmpHeight);
            }
        }

        return result;
    }

    /**
     * 读入图片的byte数组图片，并做必要的压缩，减少内存占用和提升解析速度（本方法会优化内存占用和解析速度） <br>
     * 返回的Bitmap对象占用的内存有可能大大少过实际的图片大小，但作为临时对象足够使用了
     * 
     * @param imagedata byte数据源
     * @return
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeBytesArray(byte[] imagedata, boolean isFit, int fitWidth, int fitHeight) {
        Bitmap bmp = null;
        if (imagedata == null) {
            return bmp;
        }

        // With isFit false a full decode is tried first; only an out-of-memory error falls through
        // to the sampled path, while undecodable data returns null directly.
        if (!isFit) {
            // 不做尺寸调整，直接按原始大小解码（可能内存不足）
            try {
                return BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length);
            } catch (OutOfMemoryError e) {

            }
        }
        // 以Options作为图片的读出参数
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;

        try {
            opts.inJustDecodeBounds = true;
            // 只解析图片的宽、高
            BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, opts);

            // The decoder sets outWidth and outHeight to -1 when it cannot read the header, so
            // unreadable data ends here with null.
            if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                return bmp;
            }
            
            // 限制加载图片的大小
            opts.inSampleSize = computeSampleSize(opts, -1, fitWidth * fitHeight);
            opts.inJustDecodeBounds = false;
            // Disabling density scaling keeps the bitmap at exactly the sampled size.
            opts.inScaled = false;

            bmp = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, opts);
        } catch (OutOfMemoryError e) {
            // 内存不足时逐步增大采样率重试
            try {
                // Each retry raises the factor by one, e.g. 4 then 5 then 6; after the third
                // failure null is returned. If the first error came from the bounds pass, the
                // factor starts from the default 0, which the decoder treats as 1.
                opts.inSampleSize++;
                opts.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, opts);
            } catch (OutOfMemoryError e1) {
                try {
                    opts.inSampleSize++;
                    opts.inJustDecodeBounds = false;
                    bmp = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, opts);
                } catch (OutOfMemoryError e2) {
                    bmp = null;
                }
            }
        }
        return bmp;
    }
    /**
     * 读入图片的文件图片，并做必要的压缩，减少内存占用和提升解析速度（本方法会优化内存占用和解析速度）
     * 返回的Bitmap对象占用的内存有可能大大少过实际的图片大小，但作为临时对象足够使用了
     * 
     * @param fileName 图片文件名
     * @param isFit 是否需要剪切到指定大小，False表示将用Android默认的加载方式
     * @param fitWidth 指定剪切宽
     * @param fitHeight 指定剪切高
     * @return
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeFile(String fileName, boolean isFit, int fitWidth, int fitHeight) {
        Bitmap bmp = null;
        // A null or empty name returns null without touching the file system.
        if (fileName == null || fileName.length() <= 0) {
            return bmp;
        }
        
        if (!isFit) {
            // 不做尺寸调整，直接按原始大小解码（可能内存不足）
            try {
                // Whatever decodeBitmap returns, null included, is returned directly; only
                // out-of-memory requests a garbage collection and continues to the sampled decode.
                return ImageUtil.decodeBitmap(fileName, null);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            opts.inJustDecodeBounds = true;

            // 只解析图片的宽、高
            BitmapFactory.decodeFile(fileName, opts);

            if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                return bmp;
            }

            // 限制加载图片的大小
            opts.inSampleSize = computeSampleSize(opts, -1, fitWidth * fitHeight);
            opts.inJustDecodeBounds = false;
            opts.inScaled = false;

            // The sampled decode goes through decodeBitmap, which deletes the file if it yields
            // null.
            bmp = ImageUtil.decodeBitmap(fileName, opts);
        } catch (OutOfMemoryError e) {
            // 内存不足时逐步增大采样率重试
            try {

                opts.inSampleSize++;
                opts.inJustDecodeBounds = false;
                bmp = ImageUtil.decodeBitmap(fileName, opts);
            } catch (OutOfMemoryError e1) {
                try {
                    opts.inSampleSize++;
                    opts.inJustDecodeBounds = false;
                    bmp = ImageUtil.decodeBitmap(fileName, opts);
                } catch (OutOfMemoryError e2) {
                    // After three failed attempts a garbage collection is requested and null is
                    // returned.
                    System.gc();
                    bmp = null;
                }
            }
        }

        return bmp;
    }

    /**
     * 通过文件描述符解码图片，解码失败时删除该文件
     */
    private static Bitmap decodeBitmap(String path, BitmapFactory.Options opt) {
        FileInputStream fs = null;
        Bitmap bm = null;
        try {
            File f = new File(path);
            fs = new FileInputStream(f);

            if (opt == null) {
                // Decoding works from the stream's file descriptor; null options mean the
                // decoder's defaults at full size.
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD());
            } else {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
            }

            if (bm == null) {
                // A null decode result deletes the file at path, so a file that cannot be read as
                // an image is removed from disk; the result of delete is not checked.
                f.delete();
            }
        } catch (FileNotFoundException e) {
            // A missing file or read error is printed and the method returns null after the stream
            // is closed in finally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * 根据目标宽和高，得到当前需要的采样尺寸
     * @param options 位图解码参数
     * @param minSideLength 最小转换的边
     * @param maxNumOfPixels 最大缩放像素
     * @return
     */
    private static int computeSampleSize(BitmapFactory.Options options,
            int minSideLength, int maxNumOfPixels) {
        // The initial factor is rounded so the decoder receives a clean value: powers of two up to
        // 8, multiples of 8 above.
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            // Doubles until it reaches the initial factor: 3 becomes 4, 5 becomes 8, and 1 or less
            // stays 1.
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Rounds up to a multiple of 8: 9 becomes 16 and 17 becomes 24.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 计算初始化采样尺寸
     * @param options 位图解码参数。它的成员变量outWidth、outHeight表示了原始图片的宽、高。注意这是旋转前的。
     * @param minSideLength 最小边长
     * @param maxNumOfPixels 最大像素数
     * @return
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // 原始图片的宽、高
        double w = options.outWidth;
        double h = options.outHeight;
        // Smallest factor whose square divides the pixel count into the budget: 4000×3000 is
        // 12,000,000 pixels, divided by 1,440,000 gives 8.33, whose square root 2.89 rounds up to
        // 3.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // Every caller in this class passes -1 for minSideLength, so the upper bound is 128.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // 上边界小于下边界时，直接使用下边界
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        int sampleSize = lowerBound;
        // No limits at all means factor 1; a side limit prefers the upper bound; otherwise the
        // pixel-budget bound is used.
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            sampleSize = 1;
        } else if (minSideLength != -1) {
            sampleSize = upperBound;
        }

        return sampleSize;
    }
    
    /**
     * 将图片旋转指定的角度
     * @param bm -- 需要旋转的图片
     * @param orientationDegree -- 方向的角度。 例如顺时针旋转90度，就输入90
     * @return
     */
    public static Bitmap rotate(Bitmap bm, int orientationDegree) {
        if (bm == null){
            return null;
        }
        // Rotation is about the origin; Bitmap.createBitmap takes the bounding box of the
        // transformed image, so a 90-degree turn of 1200×900 yields 900×1200.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(orientationDegree);
        Bitmap tempBitmap = null;
        try {
        	tempBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			tempBitmap = null;
		}
        return tempBitmap;
    }
    
    public static Bitmap copyBitmap(Bitmap bm)
    {
    	Bitmap retBitmap = null;
    	// A null or zero-sized source returns null before any allocation.
    	if(bm == null || bm.getHeight() <=0 || bm.getWidth()<=0)
    		return retBitmap;
    	
    	retBitmap = null;
    	// A recycled source has no pixels to draw, so it also yields null.
    	if(bm != null && !bm.isRecycled())
    	{
    		try {
				// The copy is a new mutable ARGB_8888 bitmap of the same size whatever the
				// source's configuration; the source is drawn onto it at 0,0.
				retBitmap = Bitmap.createBitmap(bm.getWidth(),
						bm.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(retBitmap);
				Paint paint = new Paint();
				canvas.drawBitmap(bm, 0, 0, paint); 
			} catch (OutOfMemoryError e) {
				retBitmap = null;
			}
    		
    	}
			
			
		return retBitmap;
    }
    
    /**    
     * 图片（作）截取程序        裁剪        截图     
     *      
     * @param bitmap    Bitmap图片           
     * @param rc        裁剪区域（会被限制在图片范围内）       
     *            
     * @return    返回是经过剪裁的图片     
     *         
     */        
    public static Bitmap ImageCrop(Bitmap bitmap, Rect rc) {        

    	Bitmap resizedBitmap = null;
    	// rc is not checked and must be non-null whenever bitmap is non-null.
    	if(bitmap == null)
    		return resizedBitmap;
    	
		int w = bitmap.getWidth(); // 得到图片的宽，高                   
		int h = bitmap.getHeight();

		// Rect.intersect clamps rc in place, so the caller's Rect is changed: for a 100×80 image,
		// rc (50,50,200,200) becomes (50,50,100,80). A region with no overlap leaves rc unchanged
		// and returns null.
		if(!rc.intersect(0, 0, w, h))
			return resizedBitmap;
		
		try {
			// Without a matrix and filtering, the pixels of the clamped region are copied one to
			// one.
			resizedBitmap = Bitmap.createBitmap(bitmap, rc.left, rc.top, rc.width(), rc.height(), null, false);                
		} catch (OutOfMemoryError e) {
			resizedBitmap = null;
		}        	                     
		return resizedBitmap;    
    }
	
    /**
     * 读入图片
     */
    public static Bitmap loadImage(Context context, int resID) {
        if (context == null) {
            return null;
        }

        Bitmap bm = null;

        // The screen's pixel count is the decode budget; the two sides are only multiplied, so
        // their order does not matter.
        WindowManager winMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (winMgr != null) {
            int width = winMgr.getDefaultDisplay().getHeight();
            int height = winMgr.getDefaultDisplay().getWidth();

            BitmapFactory.Options opts = new BitmapFactory.Options();

            try {
                opts.inJustDecodeBounds = true;

                // decodeResource with bounds only reads the resource's dimensions.
                BitmapFactory.decodeResource(context.getResources(), resID, opts);

                if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                    return null;
                }

                // For a 1080×1920 screen the budget is 2,073,600 pixels; a 3000×4000 resource
                // gives ratio 5.79, root 2.41, initial factor 3 and final factor 4.
                opts.inSampleSize = computeSampleSize(opts, -1, width * height);
                opts.inJustDecodeBounds = false;
                // decodeResource otherwise scales by the resource's density; disabling it keeps
                // the sampled size whatever the resource's density folder.
                opts.inScaled = false;

                bm = BitmapFactory.decodeResource(context.getResources(), resID, opts);
            } catch (OutOfMemoryError e) {
                // 内存不足时逐步增大采样率重试
                try {
                    // Same retry scheme as decodeBytesArray: factor plus one, then plus two, then
                    // null.
                    opts.inSampleSize++;
                    opts.inJustDecodeBounds = false;
                    bm = BitmapFactory.decodeResource(context.getResources(), resID, opts);
                } catch (OutOfMemoryError e1) {
                    try {
                        opts.inSampleSize++;
                        opts.inJustDecodeBounds = false;
                        bm = BitmapFactory.decodeResource(context.getResources(), resID, opts);
                    } catch (OutOfMemoryError e2) {
                        bm = null;
                    }
                }
            }
        }

        return bm;
    }
    
    /**
     * 根据指定assets目录下的文件名，输出图片Bitmap对象
     */
    @SuppressLint("NewApi")
    public static Bitmap loadImage(Context context, String assetsFileName) {
        Bitmap bm = null;
        if (context == null || assetsFileName == null || assetsFileName.length() <= 0) {
            return bm;
        }
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(assetsFileName);
            try {
                // The first attempt is a plain full-size decode; only out-of-memory leads to the
                // sampled path with the screen's pixel count as budget.
                bm = BitmapFactory.decodeStream(is);
                is.close();
            } catch (OutOfMemoryError e) {
                WindowManager winMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (winMgr != null) {
                    int width = winMgr.getDefaultDisplay().getHeight();
                    int height = winMgr.getDefaultDisplay().getWidth();

                    BitmapFactory.Options opts = new BitmapFactory.Options();

                    try {
                        opts.inJustDecodeBounds = true;
                        // Each pass closes and reopens the asset because decodeStream consumes the
                        // stream and it cannot be reread.
                        is.close();
                        is = assetManager.open(assetsFileName);
                        BitmapFactory.decodeStream(is, null, opts);
                        if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                            // Unreadable headers return null; the finally block still closes the
                            // stream.
                            return null;
                        }

                        opts.inSampleSize = computeSampleSize(opts, -1, width * height);
                        opts.inJustDecodeBounds = false;
                        opts.inScaled = false;
                        is.close();
                        is = assetManager.open(assetsFileName);
                        bm = BitmapFactory.decodeStream(is, null, opts);
                    } catch (OutOfMemoryError e1) {
                        try {
                            opts.inSampleSize++;
                            opts.inJustDecodeBounds = false;
                            is.close();
                            is = assetManager.open(assetsFileName);
                            bm = BitmapFactory.decodeStream(is, null, opts);
                        } catch (OutOfMemoryError e2) {
                            try {
                                opts.inSampleSize++;
                                opts.inJustDecodeBounds = false;
                                is.close();
                                is = assetManager.open(assetsFileName);
                                bm = BitmapFactory.decodeStream(is, null, opts);
                            } catch (OutOfMemoryError e3) {
                                bm = null;
                            }
                        }
                    } finally {
                        try {
                            // Closes whichever stream was opened last, whether decoding succeeded,
                            // failed or returned early.
                            is.close();
                        } catch (IOException ioE) {

                        }
                    }
                } else {
                    try {
                        // Without a window manager there is no budget, so the stream is closed and
                        // null is returned.
                        is.close();
                    } catch (IOException ioE) {
                    }
                }
            } catch (IOException e) {
            }
        } catch (IOException e) {
        }

        return bm;
    }
    
    public static String getRealAppIconUrl(String logourl, String logoThurls,String baseUrl){
        // With neither value present, logourl is returned as it is.
        if(logourl != null || logoThurls != null){
            if(logoThurls != null && !logoThurls.equals("")){
                // Entries are ordered from the largest screen tier down, e.g. "a;b;c".
                String[] logothurlarray = logoThurls.split(";");
                if(logothurlarray != null && logothurlarray.length > 0){
                    StringBuffer sb = new StringBuffer(baseUrl);
                    // Screens at least 720 wide take entry 0, at least 480 entry 1, at least 240
                    // entry 2; a 600-wide screen with "a;b;c" gets the base prefix followed by
                    // "b".
                    if(UIutil.getScreen_width() >= 720 && logothurlarray.length >= 1){
                        if(logothurlarray[0] != null)
                            logourl = sb.append(logothurlarray[0]).toString();
                    }else if(UIutil.getScreen_width() >= 480 && logothurlarray.length >= 2){
                        if(logothurlarray[1] != null)
                            logourl = sb.append(logothurlarray[1]).toString();
                    }else if(UIutil.getScreen_width() >= 240 && logothurlarray.length >= 3){
                        if(logothurlarray[2] != null)
                            logourl = sb.append(logothurlarray[2]).toString();
                    }
                }
            }
        }
        // If no tier matches, e.g. a 500-wide screen with only one entry, logourl comes back
        // unchanged.
        return logourl;
    }
    
    public static String getRealAppIconUrl(String logourl, String logoThurls){
        String baseUrl =  "http://thumbs.appstore.example";
        // Supplies the fixed prefix used by the three-argument version.
        return getRealAppIconUrl(logourl,logoThurls,baseUrl);
    }
    
    /**
     * <p>Title: getRealAppIconUrlFour</p>
     * <p>Description: 返回4个分辨率的图片地址</p>
     * @param logourl
     * @param logoHdUrls
     * @return
     */
    public static String getRealAppIconUrlFour(String logourl, String logoHdUrls){
        if(logourl != null || logoHdUrls != null){
            if(logoHdUrls != null && !logoHdUrls.equals("")){
                String[] logothurlarray = logoHdUrls.split(";");
                if(logothurlarray != null && logothurlarray.length > 0){
                    int thLen = logothurlarray.length;
                    // A three-entry list follows the three-tier rules of getRealAppIconUrl with
                    // its fixed prefix.
                    if(thLen == 3){
                        return getRealAppIconUrl(logourl, logoHdUrls);
                    }
                    StringBuffer sb = new StringBuffer("http://thumbs.appstore.example");
                    // Other lengths use four tiers, 1080, 720, 480 and 240: an 800-wide screen
                    // with four entries gets entry 1.
                    if(UIutil.getScreen_width() >= 1080 && logothurlarray.length >= 1){
                        if(logothurlarray[0] != null)
                            logourl = sb.append(logothurlarray[0]).toString();
                    }else if(UIutil.getScreen_width() >= 720 && logothurlarray.length >= 2){
                        if(logothurlarray[1] != null)
                            logourl = sb.append(logothurlarray[1]).toString();
                    }else if(UIutil.getScreen_width() >= 480 && logothurlarray.length >= 3){
                        if(logothurlarray[2] != null)
                            logourl = sb.append(logothurlarray[2]).toString();
                    }else if(UIutil.getScreen_width() >= 240 && logothurlarray.length >= 4){
                        if(logothurlarray[3] != null)
                            logourl = sb.append(logothurlarray[3]).toString();
                    }
                }
            }
        }
        return logourl;
    }
    
    /**
     * 获取合适宽度的地址
     * @param logoThurls
     */
    public static String getRealIconUrl(String logoThurls){
        // Same screen tiers as getRealAppIconUrl, but the chosen entry is returned without any
        // prefix.
        if(!TextUtils.isEmpty(logoThurls)){
            String[] logothurlarray = logoThurls.split(";");
            if(logothurlarray != null && logothurlarray.length > 0){
                if(UIutil.getScreen_width() >= 720 && logothurlarray.length >= 1){
                    return logothurlarray[0];
                }else if(UIutil.getScreen_width() >= 480 && logothurlarray.length >= 2){
                    return logothurlarray[1];
                }else if(UIutil.getScreen_width() >= 240 && logothurlarray.length >= 3){
                    return logothurlarray[2];
                }
            }
        }
        // Empty input or no matching tier gives null, not an empty string.
        return null;
    }
    
    /**
     * 读取图片资源
     */
    public static Bitmap readBitMap(Context context, int resId){
        Bitmap bm = null;
        if(context != null){
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four for ARGB_8888 and has no alpha
            // channel.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;  
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            InputStream is = context.getResources().openRawResource(resId);
            try {
                bm = BitmapFactory.decodeStream(is,null,opt);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bm;
    }
    /**
     * 读取资源文件
     */
    public static Bitmap readBitMapFromRes(Context context, int resId){
        if(context == null)
            return null;  
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;  
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Same options as readBitMap, but the resource is decoded directly instead of through an
        // opened stream.
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }
    
    /**
     * 通过颜色值获取颜色
     * @param colorStr
     * @return
     */
    public static Bitmap getBitmapByColor(String colorStr,int width,int height){
        // Expects exactly six hex digits in RRGGBB order with no leading sign; any other length
        // returns null.
        if(TextUtils.isEmpty(colorStr) || colorStr.length() != 6){
            return null;
        }
        boolean isColor = StringUtil.isHexStr(colorStr);
        if(!isColor){
            return null;
        }
        // "FF8000" splits into "FF", "80" and "00" for red, green and blue.
        int r = StringUtil.changeHexToDecimalist(colorStr.substring(0,2));
        int g = StringUtil.changeHexToDecimalist(colorStr.substring(2,4));
        int b = StringUtil.changeHexToDecimalist(colorStr.substring(4,6));
        // StringUtil returning -1 for any pair is treated as a parse failure and gives null.
        if(r != -1 && g != -1 && b != -1){
            int color = Color.rgb(r, g, b);
            // One entry per pixel: 100×50 needs 5000 entries, all set to the same color.
            int[] colors = new int[width*height];
            for(int i = 0;i<width*height;i++){
                colors[i] = color;
            }
            Bitmap temp = null;
            try {
                // An exception such as one from invalid dimensions is printed and null is
                // returned.
                temp = Bitmap.createBitmap(colors, width, height, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return temp;
        }else{
            return null;
        }
    }
}
