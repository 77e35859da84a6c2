/*
 * Continues the image publish flow once the uploader finishes: when all images are uploaded it
 * publishes the article with the full photo list, text and circle id, and any upload error shows a
 * failure and finishes the view.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.image.UploadListener;

import java.util.List;

class UploadCallback implements UploadListener {
    final ImagePublishPresenterImpl presenter;
    final List images;
    final String content;
    final String circleId;

    UploadCallback(ImagePublishPresenterImpl presenter, List items, String content, String circleId) {
        this.presenter = presenter;
        images = items;
        this.content = content;
        this.circleId = circleId;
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
