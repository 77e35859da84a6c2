/*
 * Handles the server reply for one photo upload. It writes the result into the PhotoItem and
 * updates the shared lists of the ImageFileUploader that created it.
 */
package com.car.plugin.main.social.publish.image;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;

class UploadCallback implements DataCallback<UploadImageResult> {
    final ImageFileUploader uploader;
    final PhotoItem item;

    UploadCallback(ImageFileUploader uploader, PhotoItem item) {
        this.uploader = uploader;
        this.item = item;
    }

    @Override
    public void onSuccess(UploadImageResult uploadImageResult) {
        item.setImageId(uploadImageResult.getImage_id());
        item.setUrl(uploadImageResult.getImage_url());
        // Whichever item leaves pendingItems last triggers onAllUploaded, whatever order the
        // replies arrive in.
        uploader.pendingItems.remove(item);
        uploader.uploadedItems.add(item);
        if (uploader.pendingItems.isEmpty()) {
            uploader.notifyAllUploaded();
        }
    }

    @Override
    public void onError(int err, String msg) {
        Log.d("ImageFileUploader", "performUploadBitmap onError err: " + err + " msg: " + msg);
        // A failed item stays in pendingItems, so onAllUploaded is not sent for that batch.
        uploader.notifyError();
    }
}
