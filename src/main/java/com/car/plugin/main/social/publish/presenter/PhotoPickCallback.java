package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.main.social.publish.adapter.AddPhotoCallback;

/**
 * Forwards the adapter's add-photo action to the view's picker.
 */
class PhotoPickCallback implements AddPhotoCallback {
    final PublishPresenter2 view;

    PhotoPickCallback(PublishPresenter2 view) {
        this.view = view;
    }

    @Override
    public void onAddPhoto() {
        view.openPhotoPicker();
    }
}
