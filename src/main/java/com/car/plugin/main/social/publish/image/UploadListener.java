/*
 * Receives the end of an image batch upload: either all photos uploaded, or an error.
 */
package com.car.plugin.main.social.publish.image;

public interface UploadListener {

    void onAllUploaded();

    void onError();
}
