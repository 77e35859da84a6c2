/*
 * Bridges a repository DataCallback to an rx Subscriber for account-image uploads, passing on both
 * the success value and the error details.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.brand.rx.Subscriber;

class ImageUploadCallback implements DataCallback<AccountImage> {
    final ImageUploadCall task;
    final Subscriber callback;

    ImageUploadCallback(ImageUploadCall task, Subscriber callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountImage data) {
        // Success becomes a single onNext. No completion call is made here.
        callback.onNext(data);
    }

    @Override
    public void onError(int status, String message) {
        // The status code and message are passed to the subscriber unchanged.
        callback.onError(status, message);
    }
}
