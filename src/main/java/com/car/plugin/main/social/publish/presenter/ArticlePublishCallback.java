/*
 * Receives the result of publishing an image article and returns it to the image publish
 * presenter: success runs its success path, and any error shows the generic publish failure
 * message.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;

class ArticlePublishCallback implements DataCallback<Void> {
    final ImagePublishPresenterImpl presenter;

    ArticlePublishCallback(ImagePublishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void data) {
        presenter.onPublishSuccess();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // The error code and message are ignored, so every failure maps to the same string
        // resource.
        presenter.showErrorMessage(R.string.publish_failed);
    }
}
