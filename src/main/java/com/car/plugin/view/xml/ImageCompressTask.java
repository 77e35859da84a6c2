/*
 * Decodes an image from a content URI on a background thread, shrinks it, writes it as a JPEG to
 * the external cache and reports the file to a callback on the main thread. doInBackground runs
 * compressImage, which chains decodeBitmap, getScaleRatio and saveBitmap, and onPostExecute passes
 * the result to notifyResult. Only the first URI passed to the task is read.
 */
package com.car.plugin.view.xml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.ImageFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ImageCompressTask extends AsyncTask<Uri, Void, File> {

    private ImageCompressCallback callback;

    public ImageCompressTask(ImageCompressCallback callback) {
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Uri... params) {
        return compressImage(params);
    }

    protected File compressImage(Uri... params) {
        Uri uri = params[0];
        Context app = MainPluginApp.getAppContext();
        Bitmap bitmap = decodeBitmap(uri, app);
        // Any decode or scale failure arrives here as null, so no file is written.
        if (bitmap == null) {
            return null;
        }
        File destFile = saveBitmap(app, bitmap);
        bitmap.recycle();
        return destFile;
    }

    @NonNull
    private File saveBitmap(Context app, Bitmap bitmap) {
        // Names the file by the current time in milliseconds, and the fixed locale keeps the
        // digits plain.
        String fileName = String.format(Locale.CHINA, "cmcar_%d.jpg", System.currentTimeMillis());
        File destFile = new File(app.getExternalCacheDir(), fileName);
        ImageFileUtil.saveBitmap(bitmap, destFile.getAbsolutePath());
        Log.d("====File====", "Size:" + destFile.length() + " Width:" + bitmap.getWidth() + " Height:"+ bitmap.getHeight());
        return destFile;
    }

    @Nullable
    private Bitmap decodeBitmap(Uri uri, Context app) {
        Bitmap bitmap;
        Bitmap scaledBitmap = null;
        InputStream in = null;
        try {
            in = app.getContentResolver().openInputStream(uri);
            // Both variables point at the decoded image until a scaled copy replaces scaledBitmap.
            // A null decode makes getScaleRatio throw, and the catch below turns that into a null
            // result.
            scaledBitmap = bitmap = BitmapFactory.decodeStream(in);
            float scaleRatio = getScaleRatio(bitmap);
            boolean needScale = scaleRatio < 1.0f;
            if (needScale) {
                scaledBitmap =  Bitmap.createScaledBitmap(bitmap,
                        (int) (bitmap.getWidth() * scaleRatio),
                        (int) (bitmap.getHeight() * scaleRatio),
                        true);
            }
            // The original is recycled only when a separate scaled copy exists, so the returned
            // bitmap is never the recycled one.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            // Catching Throwable also covers out-of-memory errors from large images.
            e.printStackTrace();
            scaledBitmap = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return scaledBitmap;
    }

    private float getScaleRatio(Bitmap bitmap) {
        float ratio;
        // Images at least twice as tall as wide are scaled to 640 px wide, e.g. 1000x3000 becomes
        // 640x1920. Other images get their longer side fitted to 1440, e.g. 2880x1620 becomes
        // 1440x810. A ratio of 1 or more, such as 1.8 for 800x600, leaves the image as it is.
        boolean longPic = (float) bitmap.getHeight() / bitmap.getWidth() >= 2.0f;
        if (longPic) {
            ratio = 640.0f / bitmap.getWidth();
        } else {
            ratio = (1440.0f) / Math.max(bitmap.getHeight(), bitmap.getWidth());
        }

        return ratio;
    }

    @Override
    protected void onPostExecute(File file) {
        notifyResult(file);
    }

    protected void notifyResult(File file) {
        if (callback != null) {
            // A file that does not exist on disk also counts as a failure.
            if (file == null || !file.exists()) {
                callback.onCompressFailed();
            } else {
                callback.onCompressed(file);
            }
        }
    }

}
