/*
 * Receives the result of an image compression for the ask screen. On success the view shows the
 * compressed file; on failure it shows a localized invalid-picture error.
 */
package com.car.plugin.main.question.ask;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.view.xml.ImageCompressCallback;

import java.io.File;

class PicSelectHandler implements ImageCompressCallback {
    final AskPresenterImpl presenter;

    PicSelectHandler(AskPresenterImpl askPresenter) {
        presenter = askPresenter;
    }

    @Override
    public void onCompressFailed() {
        // The message is looked up through the plugin application context, not through the view.
        presenter.getView().showError(MainPluginApp.getAppContext()
                                                                                      .getString(R.string.select_pic_invalid));
    }

    @Override
    public void onCompressed(File resultFile) {
        presenter.getView().showCapturedImage(resultFile);
    }
}
