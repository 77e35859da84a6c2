/*
 * Receives the outcome of compressing a picked or captured image: a failure shows the
 * invalid-picture message, and a compressed file is handed to the view, which inserts it into the
 * comment input.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.R;
import com.car.plugin.view.xml.ImageCompressCallback;

import java.io.File;

class ImagePickCallback implements ImageCompressCallback {
    final QuestionDetailPresenter presenter;

    ImagePickCallback(QuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompressFailed() {
        presenter.getView().showAnswerAt(R.string.select_pic_invalid);
    }

    @Override
    public void onCompressed(File file) {
        presenter.getView().showShareImage(file);
    }
}
