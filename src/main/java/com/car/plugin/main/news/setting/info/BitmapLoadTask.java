/*
 * An AsyncTask that reads one cached bitmap by name on a worker thread and hands it to the
 * callback on the main thread. Only the first name passed to execute is used, and a null callback
 * simply drops the result.
 */
package com.car.plugin.main.news.setting.info;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.car.plugin.common.ImageFileUtil;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

    final AuthInfoModel outer;

    private BitmapCallback callback;

    BitmapLoadTask(AuthInfoModel model, BitmapCallback callback) {

        outer = model;

        this.callback = callback;

    }

    @Override
    protected Bitmap doInBackground(String... params) {

        return loadBitmap(params);

    }

    protected Bitmap loadBitmap(String... args) {

        // Calling execute with no arguments makes args[0] throw, which fails the task.
        return ImageFileUtil.loadBitmapFromCache(outer.getContext(), args[0]);

    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        onBitmapLoaded(bitmap);

    }

    protected void onBitmapLoaded(Bitmap bitmap) {

        super.onPostExecute(bitmap);

        if (callback != null) {

            callback.onBitmapReady(bitmap);

        }

    }

}
