/*
 * Carries the full photo list, text and circle id across the asynchronous image compression. It
 * then continues the image publish flow by uploading, or ends it with a compression error.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.image.CompressListener;

import java.util.List;

class CompressCallback implements CompressListener {
    final ImagePublishPresenterImpl presenter;
    final List images;
    final String content;
    final String circleId;

    CompressCallback(ImagePublishPresenterImpl presenter, List items, String content, String circleId) {
        this.presenter = presenter;
        // Holds the whole list, not just the compressed local items, so the upload and publish
        // steps still see every photo.
        images = items;
        this.content = content;
        this.circleId = circleId;
    }

    @Override
    public void onFailure() {
        presenter.showErrorMessage(R.string.publish_compress_bitmap_failed);
    }

    @Override
    public void onSuccess() {
        presenter.uploadImages(images, content, circleId);
    }
}
