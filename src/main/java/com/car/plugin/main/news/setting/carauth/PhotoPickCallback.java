/*
 * Shows a picked car photo, but only a bitmap with positive width and height is used. Landscape
 * and square bitmaps are scaled with 200, 136 and portrait ones with 136, 200. The result goes on
 * the photo button with padding chosen by orientation, and the container background changes.
 * photoLoaded is set only when scaling returns a bitmap.
 */
package com.car.plugin.main.news.setting.carauth;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.car.plugin.common.BitmapScaler;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.info.BitmapCallback;

class PhotoPickCallback implements BitmapCallback {
    final CarAuthFragment owner;

    PhotoPickCallback(CarAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            Bitmap scaled;
            // Example: a 400 x 300 bitmap is scaled with 200, 136, while a 300 x 400 bitmap takes
            // the other branch.
            if (srcWidth >= srcHeight) {
                scaled = BitmapScaler.scaleBitmap(bitmap, 200, 136);
            } else {
                scaled = BitmapScaler.scaleBitmap(bitmap, 136, 200);
            }
            if (scaled != null) {
                if (owner.photoButton != null) {
                    // Square bitmaps use the landscape scaling above but get an even padding of 20
                    // here.
                    if (srcWidth > srcHeight) {
                        owner.photoButton.setPadding(20, 60, 20, 60);
                    } else if (srcWidth < srcHeight) {
                        owner.photoButton.setPadding(60, 20, 60, 20);
                    } else {
                        owner.photoButton.setPadding(20, 20, 20, 20);
                    }
                    owner.photoButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    owner.photoButton.setImageBitmap(scaled);
                }
                if (owner.photoContainer != null) {
                    owner.photoContainer.setBackgroundResource(R.drawable.car_auth_bg);
                }
                owner.photoLoaded = true;
            }
        }
    }
}
