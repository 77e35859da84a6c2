/*
 * Takes a bitmap for the card slot of ExpertAuthFragment, scales it with 200, 136 when iW is at
 * least iH or 136, 200 otherwise, shows it padded in cardImage, puts the expert background on
 * cardLayout and sets cardReady.
 */
package com.car.plugin.main.news.setting.carauth;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.car.plugin.common.BitmapScaler;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.info.BitmapCallback;

class CardImageCallback implements BitmapCallback {
    final ExpertAuthFragment fragment;

    CardImageCallback(ExpertAuthFragment cardSelectFragment) {
        this.fragment = cardSelectFragment;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0){
            return;
        }

        int iW = bitmap.getWidth();
        int iH = bitmap.getHeight();
        Bitmap newBmp = null;

        if (iW >= iH) {
            newBmp = BitmapScaler.scaleBitmap(bitmap, 200, 136);
        } else {
            newBmp = BitmapScaler.scaleBitmap(bitmap, 136, 200);
        }

        if (newBmp != null) {
            if(fragment.cardImage != null) {

                // A 400 by 300 bitmap lands here: left and right padding 20, top and bottom 60; a
                // 300 by 400 one gets the reverse.
                if (iW > iH) {
                    fragment.cardImage.setPadding(20, 60, 20, 60);
                } else if (iW < iH) {
                    fragment.cardImage.setPadding(60, 20, 60, 20);
                } else {
                    fragment.cardImage.setPadding(20, 20, 20, 20);
                }

                fragment.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
                fragment.cardImage.setImageBitmap(newBmp);
            }
            if(fragment.cardLayout != null){
                fragment.cardLayout.setBackgroundResource(R.drawable.expert_auth_bg);
            }
            // With non-empty text, cardReady alone lets canCommit pass; only resetPickState clears
            // it.
            fragment.cardReady = true;
        }
    }
}
