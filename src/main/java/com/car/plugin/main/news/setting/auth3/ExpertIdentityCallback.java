/*
 * Handles the second image upload in the expert flow, which runs only when both the business card
 * and the work card were present. It builds and submits the bean with both ids.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AuthImage;
import com.car.plugin.data.bean.ExpertAuthBean;

class ExpertIdentityCallback implements AuthCallback<AuthImage> {
    final ExpertImageCallback parent;

    ExpertIdentityCallback(ExpertImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(AuthImage image) {
        // The business card id comes from submitter.imageId, which ExpertImageCallback stored just
        // before starting this upload. The id just uploaded becomes the work card id.
        ExpertAuthBean bean = parent.submitter.buildExpertAuthBean(parent.submitter.imageId, image.getImage_id(), parent.description);
        parent.submitter.uploadExpertAuth(bean, parent.callback);
    }

    @Override
    public void onFailure() {
        parent.callback.onFailure();
    }
}
