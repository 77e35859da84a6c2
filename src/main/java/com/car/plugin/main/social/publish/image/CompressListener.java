/*
 * Receives the overall result of compressing a set of photos.
 */
package com.car.plugin.main.social.publish.image;

public interface CompressListener {
    void onSuccess();

    void onFailure();
}
