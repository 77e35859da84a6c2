/*
 * Turns the repository's body-less car-auth submit result into an AuthCallback outcome: 0 on
 * success and onFailure on any error.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.callback.DataCallback;

class CarAuthResultCallback implements DataCallback<Void> {
    final AuthSubmitter submitter;
    final AuthCallback callback;

    CarAuthResultCallback(AuthSubmitter submitter, AuthCallback callback) {
        this.submitter = submitter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void data) {
        // The server returns no data, so 0 stands as the success value the caller receives.
        callback.onSuccess(0);
    }

    @Override
    public void onError(int status, String message) {
        callback.onFailure();
    }
}
