package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.main.social.publish.adapter.AddPhotoCallback;

/**
 * Forwards the adapter's add-photo action to the presenter's picker.
 */
class PhotoPickCallback implements AddPhotoCallback {
    final PublishPresenter2 presenter;

    PhotoPickCallback(PublishPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddPhoto() {
        presenter.openPhotoPicker();
    }
}
