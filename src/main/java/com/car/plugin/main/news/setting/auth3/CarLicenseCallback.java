/*
 * Handles the license-image upload in the car-auth flow. When the upload succeeds, it stores the
 * image id on the bean and then submits the bean.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.CarAuthBean;

class CarLicenseCallback implements AuthCallback<AuthImage> {
    final AuthSubmitter submitter;
    final CarAuthBean bean;
    final AuthCallback callback;

    CarLicenseCallback(AuthSubmitter submitter, CarAuthBean bean, AuthCallback callback) {
        this.submitter = submitter;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthImage image) {
        // The caller's bean is changed in place, so the license id stays on it after this call.
        // Submission happens only after the upload succeeds, because the bean needs this id.
        bean.setLicense_image_id(image.getImage_id());
        submitter.uploadCarAuth(bean, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
