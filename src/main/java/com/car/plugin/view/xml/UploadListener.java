/*
 * Receives the outcome of an ImageUploader batch: all images uploaded, or a failure.
 */
package com.car.plugin.view.xml;

public interface UploadListener {
    void onComplete();

    void onError();
}
