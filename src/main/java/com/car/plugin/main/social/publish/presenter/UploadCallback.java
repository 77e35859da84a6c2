package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.image.UploadListener;

import java.util.List;

/**
 * Carries the same data across the upload. When every image is uploaded, the article is posted
 * with all the photos. Any error ends the publish.
 */
class UploadCallback implements UploadListener {
    final ImagePublishPresenterImpl presenter;
    final List images;
    final String content;
    final String circleId;

    UploadCallback(ImagePublishPresenterImpl presenter, List items, String str, String str2) {
        this.presenter = presenter;
        images = items;
        content = str;
        circleId = str2;
    }

    @Override
    public void onAllUploaded() {
        presenter.publishArticle(images, content, circleId);
    }

    @Override
    public void onError() {
        presenter.showErrorMessage(R.string.publish_upload_bitmap_failed);
    }
}
