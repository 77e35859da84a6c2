/*
 * Callback through which BitmapUtils decodes an image using caller-supplied BitmapFactory options.
 */
package com.car.plugin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

interface BitmapDecoder {
    Bitmap decode(BitmapFactory.Options options);
}
