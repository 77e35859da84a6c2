/*
 * Callback that receives both the saved image file and its bitmap once an image has been saved.
 */
package com.car.plugin.common;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageSaveCallback {
    public void onSaved(File imageFile, Bitmap imageBitmap);
}
