/*
 * Uploads a batch of attachment spans through the question data source and tells one listener when
 * the batch finishes or an upload fails. uploadAll fills pendingImages and starts every upload.
 * ImageUploadCallback instances share the two package-private lists, shrinking pendingImages and
 * growing uploadedImages. clearUploaded then deletes the local files of the uploaded spans.
 */
package com.car.plugin.view.xml;

import java.util.ArrayList;
import java.util.List;

import com.car.plugin.main.question.data.repository.QuestionDataSource;

/**
 * 图片上传工具
 */
public class ImageUploader {

    private QuestionDataSource uploader;

    List<AttachmentSpan> pendingImages = new ArrayList<>();

    List<AttachmentSpan> uploadedImages = new ArrayList<>();

    private UploadListener listener = null;

    public ImageUploader(QuestionDataSource dataSource) {
        uploader = dataSource;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void uploadAll(List<AttachmentSpan> files) {
        pendingImages.clear();
        pendingImages.addAll(files);
        // An empty batch reports completion at once, without contacting the data source.
        if (pendingImages.isEmpty()) {
            notifyComplete();
        } else {
            for (AttachmentSpan span : pendingImages) {
                uploadImage(span);
            }
        }
    }

    /**
     * The uploaded local files are deleted immediately.
     */
    public void clearUploaded() {
        for (AttachmentSpan span : uploadedImages) {
            if (span.getFile().exists()) {
                span.getFile().delete();
            }
        }
        uploadedImages.clear();
    }

    final void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Called once for each failed image. The failed span stays pending, so onComplete does not
     * follow for that batch.
     */
    final void notifyFailure() {
        if (listener != null) {
            listener.onError();
        }
    }

    private void uploadImage(AttachmentSpan span) {
        uploader.uploadImage(span.getFile(), new ImageUploadCallback(this, span));
    }
}
