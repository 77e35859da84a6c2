/*
 * Handles the retry button of the upload-failure dialog. It dismisses the dialog and, depending on
 * the request code, sets the presenter's completed or uploading flag.
 */
package com.car.plugin.main.news.setting.auth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;
import com.car.plugin.main.news.setting.AuthPresenter;

class UploadFailRetryListener implements ButtonClickListener {
    final UploadFailAuthState state;
    final int requestCode;
    final AuthPresenter presenter;

    UploadFailRetryListener(UploadFailAuthState state, int requestCode, AuthPresenter presenter) {
        this.state = state;
        this.requestCode = requestCode;
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(Dismissable dismissable, int index) {
        dismissable.dismiss();
        // Code 1 sets completed and code 2 sets uploading; any other code sets neither but still
        // sets the flag below.
        if (requestCode == 1){
            presenter.setCompleted(true);
        } else if (requestCode == 2){
            presenter.setUploading(true);
        }
        // No failure status is reported on retry; this flag stops the dismiss listener from
        // reporting one.
        state.retried = true;
    }
}
