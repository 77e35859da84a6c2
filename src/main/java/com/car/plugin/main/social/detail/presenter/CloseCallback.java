/*
 * Completion handler for a close request: on success it records action result 4, clears the
 * presenter's article and finishes the activity. Errors are ignored.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.data.callback.DataCallback;

class CloseCallback implements DataCallback<Void> {
    final DetailPresenterImpl presenter;

    CloseCallback(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void response) {
        presenter.setActionResult(4);
        presenter.article = null;
        presenter.activity.finish();
    }

    @Override
    public void onError(int code, String message) {
    }
}
