/*
 * Shrinks each picked photo in the background and saves it as a JPEG in the app's external cache,
 * then attaches the saved file to its PhotoItem. doInBackground passes each item through
 * decodeScaled, computeScale and saveTempFile in turn. onPostExecute then reports one overall
 * result to the CompressListener on the main thread. Decoded and scaled bitmaps are recycled once
 * they are saved.
 */
package com.car.plugin.main.social.publish.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.ImageFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class ImageCompressTask extends AsyncTask<PhotoItem, Integer, Boolean> {

    private CompressListener listener;

    public ImageCompressTask(CompressListener listener) {
        this.listener = listener;
    }

    /**
     * Stops at the first item that fails. Later items get no compressed file, and the whole run
     * reports failure.
     */
    protected Boolean doInBackground(PhotoItem... infoList) {
        for (PhotoItem photoItem : infoList) {
            if (!compressItem(photoItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An item counts as done only if a non-empty file was written, because saveTempFile returns
     * the file whether or not the save produced anything.
     */
    private boolean compressItem(PhotoItem photoItem) {
        Context context = MainPluginApp.getAppContext();
        Bitmap bitmap = decodeScaled(photoItem.getPath());
        boolean success = false;
        if (bitmap != null) {
            File file = saveTempFile(context, bitmap);
            bitmap.recycle();
            if (file.exists() && file.length() > 0) {
                photoItem.setFile(file);
                success = true;
            }
        }
        return success;
    }

    @NonNull
    private File saveTempFile(Context context, Bitmap bitmap) {
        String name = String.format(Locale.CHINA, "photo_%d.jpg", System.currentTimeMillis());
        File file = new File(context.getExternalCacheDir(), name);
        ImageFileUtil.saveBitmap(bitmap, file.getAbsolutePath());
        Log.d("====File====", "Size:" + file.length() + " Width:" + bitmap.getWidth() + " Height:" + bitmap.getHeight());
        return file;
    }

    @Nullable
    private Bitmap decodeScaled(String path) {
        Bitmap ret = null;
        try {
            Bitmap bitmap;
            FileInputStream in = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // A null decode result makes computeScale throw. The catch below turns that, and any
            // I/O error, into a null return.
            float scale = computeScale(bitmap);
            if (scale < 1.0f) {
                ret = Bitmap.createScaledBitmap(bitmap,
                        (int) (bitmap.getWidth() * scale),
                        (int) (bitmap.getHeight() * scale), true);
            } else {
                ret = bitmap;
            }
            // Recycles the full-size original only when a scaled copy has replaced it. Otherwise
            // the returned bitmap is the original itself.
            if (ret != bitmap) {
                bitmap.recycle();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * Long photos (height at least twice the width) are fitted to 640 px wide, and all others to
     * 1080 px on the longer side. For example, 1000x3000 gives 0.64, so 640x1920. 4000x3000 gives
     * 0.27, so 1080x810. 800x600 gives 1.35, which decodeScaled ignores because it only shrinks.
     */
    private float computeScale(Bitmap bitmap) {
        boolean longPhoto = bitmap.getHeight() / (float) bitmap.getWidth() >= 2;
        float scale;
        if (longPhoto) {
            scale = 640 / (float) bitmap.getWidth();
        } else {
            scale = 1080 / (float) Math.max(bitmap.getHeight(), bitmap.getWidth());
        }
        return scale;
    }

    protected void onPostExecute(Boolean result) {
        onResult(result);
    }

    /**
     * Does nothing without a listener. Otherwise exactly one of the two callbacks fires per run.
     */
    protected void onResult(Boolean result) {
        if (listener != null) {
            if (result) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

}
