/*
 * Adapts a repository image-upload result to AuthCallback, turning both a non-zero server status
 * and a transport error into a plain onFailure.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.callback.DataCallback;

class AuthImageCallback implements DataCallback<AuthImage> {
    final AuthSubmitter submitter;
    final AuthCallback callback;

    AuthImageCallback(AuthSubmitter submitter, AuthCallback callback) {
        this.submitter = submitter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthImage data) {
        // A delivered AuthImage still fails unless its status is exactly 0: status 0 leads to
        // onSuccess(data), while status 1 or -1 leads to onFailure.
        if (data.getStatus() != 0) {
            callback.onFailure();
        } else {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(int status, String message) {
        callback.onFailure();
    }
}
