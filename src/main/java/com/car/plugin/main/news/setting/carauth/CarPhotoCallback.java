/*
 * Takes the saved car photo. If the photo button is bound, the bitmap is shown on it; photoLoaded
 * is then set and the bitmap passed to the presenter as the back photo. A null bitmap changes
 * nothing.
 */
package com.car.plugin.main.news.setting.carauth;

import android.graphics.Bitmap;

import com.car.plugin.common.ImageSaveCallback;

import java.io.File;

class CarPhotoCallback implements ImageSaveCallback {
    final CarAuthFragment owner;

    CarPhotoCallback(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSaved(File file, Bitmap bitmap) {
        if (bitmap != null) {
            if (owner.photoButton != null) {
                owner.photoButton.setImageBitmap(bitmap);
            }
            owner.photoLoaded = true;
            owner.presenter.setBackPhoto(bitmap);
        }
    }
}
