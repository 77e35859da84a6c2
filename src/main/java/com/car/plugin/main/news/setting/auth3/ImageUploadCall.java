/*
 * Sends an account-image upload through the repository and routes the outcome to an rx Subscriber
 * through ImageUploadCallback.
 */
package com.car.plugin.main.news.setting.auth3;

import android.graphics.Bitmap;

import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;

final class ImageUploadCall implements OnSubscribe<AccountImage> {
    final Bitmap bitmap;

    ImageUploadCall(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void call(Subscriber<? super AccountImage> subscriber) {
        // The bitmap captured at construction is sent each time call runs, so every call issues a
        // new upload.
        CarRepository.getInstance().uploadAccountImage(bitmap, new ImageUploadCallback(this, subscriber));
    }
}
