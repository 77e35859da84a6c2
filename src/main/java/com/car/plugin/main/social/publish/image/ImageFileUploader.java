/*
 * Uploads a batch of compressed photos through SocialRepository and tells an UploadListener when
 * all have succeeded or when one fails. uploadAll starts every upload at once, each with its own
 * UploadCallback. That callback moves its item from pendingItems to uploadedItems. The uploader
 * and its callbacks share those two lists and the error flag.
 */
package com.car.plugin.main.social.publish.image;

import com.car.plugin.main.social.data.repository.SocialRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFileUploader {
    public ImageFileUploader(SocialRepository uploadService) {
        this.uploadService = uploadService;
    }

    private UploadListener listener = null;
    List<PhotoItem> pendingItems = new ArrayList<>();
    List<PhotoItem> uploadedItems = new ArrayList<>();
    private SocialRepository uploadService;
    private boolean errorReported = false;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * An empty batch reports success at once, since no callback would ever arrive to do it.
     * uploadedItems is not cleared here, so it keeps growing across batches until deleteTempFiles
     * runs.
     */
    public void uploadAll(List<PhotoItem> items) {
        errorReported = false;
        pendingItems.clear();
        pendingItems.addAll(items);
        if (pendingItems.isEmpty()) {
            notifyAllUploaded();
            return;
        }
        for (PhotoItem item : pendingItems) {
            uploadItem(item);
        }
    }


    /**
     * Files are deleted now. Only successfully uploaded items are covered.
     */
    public void deleteTempFiles() {
        for (PhotoItem item : uploadedItems) {
            File file = item.getFile();
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        uploadedItems.clear();
    }


    final void notifyAllUploaded() {
        if (listener != null) {
            listener.onAllUploaded();
        }
    }

    /**
     * The flag is set even when there is no listener, so each batch delivers at most one onError.
     * uploadAll clears the flag again.
     */
    final void notifyError() {
        if (listener != null && !errorReported) {
            listener.onError();
        }
        errorReported = true;
    }

    private void uploadItem(PhotoItem item) {
        uploadService.uploadImage(item.getFile(), new UploadCallback(this, item));
    }


}
