/*
 * Takes a bitmap for the badge slot of ExpertAuthFragment, scales it to a landscape or portrait
 * target chosen by comparing iW and iH, pads and shows it in badgeImage, gives badgeLayout the
 * expert background, and sets badgeReady, which ExpertAuthFragment's commit check and destroy
 * report read.
 */
package com.car.plugin.main.news.setting.carauth;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.car.plugin.common.BitmapScaler;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.info.BitmapCallback;

class BadgeImageCallback implements BitmapCallback {
    final ExpertAuthFragment fragment;

    BadgeImageCallback(ExpertAuthFragment expertAuthFragment) {
        this.fragment = expertAuthFragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0){
            return;
        }

        int iW = bitmap.getWidth();
        int iH = bitmap.getHeight();
        Bitmap newBmp = null;

        // Square images take this branch: a 300 by 300 bitmap is scaled with 200, 136 yet gets the
        // equal 20 padding below.
        if (iW >= iH) {
            newBmp = BitmapScaler.scaleBitmap(bitmap, 200, 136);
        } else {
            newBmp = BitmapScaler.scaleBitmap(bitmap, 136, 200);
        }

        if (newBmp != null) {

            if(fragment.badgeImage != null) {

                if (iW > iH) {
                    fragment.badgeImage.setPadding(20, 60, 20, 60);
                } else if (iW < iH) {
                    fragment.badgeImage.setPadding(60, 20, 60, 20);
                } else {
                    fragment.badgeImage.setPadding(20, 20, 20, 20);
                }

                fragment.badgeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                fragment.badgeImage.setImageBitmap(newBmp);
            }

            if(fragment.badgeLayout != null){
                fragment.badgeLayout.setBackgroundResource(R.drawable.expert_auth_bg);
            }
            // Set whenever scaling returns a bitmap, even if either view is null.
            fragment.badgeReady = true;
        }
    }
}
