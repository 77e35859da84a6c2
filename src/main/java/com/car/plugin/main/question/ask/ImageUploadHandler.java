/*
 * Relays image upload outcomes to the ask view. Completion shows upload progress, while failure
 * ends loading, re-enables upload and shows an error message.
 */
package com.car.plugin.main.question.ask;

import com.car.plugin.main.R;
import com.car.plugin.view.xml.UploadListener;

class ImageUploadHandler implements UploadListener {
    final AskPresenterImpl presenter;

    ImageUploadHandler(AskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.getView().showUploadProgress();
    }

    @Override
    public void onError() {
        presenter.getView().hideLoading();
        presenter.getView().setUploadEnabled(true);
        presenter.getView().showError(presenter.context.getString(R.string.failed_upload_bitmap));
    }
}
