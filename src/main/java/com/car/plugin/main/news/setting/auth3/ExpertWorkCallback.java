/*
 * Handles the expert flow where only the work card exists. It uploads that one image and submits
 * the bean with the business card id left null.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.ExpertAuthBean;

class ExpertWorkCallback implements AuthCallback<AuthImage> {
    final AuthSubmitter submitter;
    final String description;
    final AuthCallback callback;

    ExpertWorkCallback(AuthSubmitter submitter, String description, AuthCallback callback) {
        this.submitter = submitter;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthImage image) {
        // The business card id is null because submitExpertAuth takes this path only when the
        // business card file does not exist.
        ExpertAuthBean bean = submitter.buildExpertAuthBean(null, image.getImage_id(), description);
        submitter.uploadExpertAuth(bean, callback);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
