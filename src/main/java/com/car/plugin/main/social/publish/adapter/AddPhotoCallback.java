/*
 * Callback fired when the add-photo slot of the photo grid is tapped.
 */
package com.car.plugin.main.social.publish.adapter;

public interface AddPhotoCallback {
    void onAddPhoto();
}
