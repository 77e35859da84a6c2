/*
 * Per-image upload callback. On success it stores the returned URL in the span, moves the span
 * from the uploader's pending list to its uploaded list, and reports completion once nothing is
 * pending. On any error it tells the uploader straight away.
 */
package com.car.plugin.view.xml;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;

class ImageUploadCallback implements DataCallback<UploadImageResult> {
    final ImageUploader uploader;
    final AttachmentSpan attachment;

    ImageUploadCallback(ImageUploader imageUploader, AttachmentSpan attachmentSpan) {
        uploader = imageUploader;
        attachment = attachmentSpan;
    }

    @Override
    public void onSuccess(UploadImageResult result) {
        attachment.setSrc(result.getImage_url());
        uploader.pendingImages.remove(attachment);
        uploader.uploadedImages.add(attachment);
        if (uploader.pendingImages.isEmpty()) {
            uploader.notifyComplete();
        }
    }

    @Override
    public void onError(int code, String msg) {
        uploader.notifyFailure();
    }
}
