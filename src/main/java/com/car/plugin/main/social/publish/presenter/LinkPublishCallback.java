/*
 * Maps the result of a link publish request onto the view: success runs the success flow and any
 * error shows a failure message, ignoring the code and text.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.data.callback.DataCallback;

class LinkPublishCallback implements DataCallback<Void> {

    final LinkPublishPresenter presenter;

    LinkPublishCallback(LinkPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void data) {
        presenter.getView().showPublishSuccess();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().showPublishFailed();
    }

}
