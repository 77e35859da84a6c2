/*
 * A null bitmap does nothing. Otherwise the bitmap is shown in the target view, and that view's id
 * picks the slot. The card image sets cardReady and goes to setPhoto, the badge image sets
 * badgeReady and goes to setFrontPhoto, and any other id is only displayed.
 */
package com.car.plugin.main.news.setting.carauth;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.car.plugin.common.ImageSaveCallback;
import com.car.plugin.main.R;

import java.io.File;

/**
 * Shows a loaded expert photo and hands it to the presenter for the matching slot.
 */
class ImageLoadCallback implements ImageSaveCallback {
    final ExpertAuthFragment owner;
    final ImageView imageView;

    ImageLoadCallback(ExpertAuthFragment fragment, ImageView target) {
        owner = fragment;
        imageView = target;
    }

    @Override
    public void onSaved(File file, Bitmap bitmap) {
        if (bitmap != null) {
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            int viewId = imageView.getId();
            if (viewId == R.id.img_card) {
                owner.cardReady = true;
                owner.presenter.setPhoto(bitmap);
            } else if (viewId == R.id.img_badge) {
                owner.badgeReady = true;
                owner.presenter.setFrontPhoto(bitmap);
            }
        }
    }
}
