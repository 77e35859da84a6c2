/*
 * Listens to the image uploader started by showShareMenu: completion calls showRetry, which
 * submits the comment input, and an error dismisses the loading dialog and then shows the
 * upload-failed message.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.R;
import com.car.plugin.view.xml.UploadListener;

class ImageUploadCallback implements UploadListener {
    final QuestionDetailPresenter presenter;

    ImageUploadCallback(QuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.getView().showRetry();
    }

    @Override
    public void onError() {
        presenter.getView().showNoNetwork();
        presenter.getView().showAnswerAt(R.string.failed_upload_bitmap);
    }
}
