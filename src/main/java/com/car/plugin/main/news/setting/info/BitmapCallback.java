/*
 * Receives the result of a background bitmap load.
 */
package com.car.plugin.main.news.setting.info;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);

}
