/*
 * Handles the business card upload in the expert flow. It stores the returned id and then either
 * submits right away or uploads the work card next.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.ExpertAuthBean;

import java.io.File;

class ExpertImageCallback implements AuthCallback<AuthImage> {
    final AuthSubmitter submitter;
    final File file;
    final String description;
    final AuthCallback callback;

    ExpertImageCallback(AuthSubmitter submitter, File file, String description, AuthCallback callback) {
        this.submitter = submitter;
        this.file = file;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthImage image) {
        // The id is stored on the submitter so that ExpertIdentityCallback, which only holds this
        // object, can read it when the second upload finishes.
        submitter.imageId = image.getImage_id();
        // The work card is checked again at this point. If it is missing now, the bean is sent
        // with only the business card id and a null work card id.
        if (!file.exists()) {
            ExpertAuthBean bean = submitter.buildExpertAuthBean(submitter.imageId, null, description);
            submitter.uploadExpertAuth(bean, callback);
        } else {
            submitter.uploadLicenseImage(file, new ExpertIdentityCallback(this));
        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
