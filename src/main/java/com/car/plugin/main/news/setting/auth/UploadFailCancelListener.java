/*
 * Handles the decline button of the upload-failure dialog. It dismisses the dialog and reports
 * status 1 to the presenter for the stored request code.
 */
package com.car.plugin.main.news.setting.auth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.Dismissable;
import com.car.plugin.main.news.setting.AuthPresenter;

class UploadFailCancelListener implements ButtonClickListener {
    final UploadFailAuthState state;
    final AuthPresenter presenter;
    final int requestCode;

    UploadFailCancelListener(UploadFailAuthState state, AuthPresenter presenter, int requestCode) {
        this.state = state;
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public void onButtonClick(Dismissable dismissable, int index) {
        dismissable.dismiss();
        // Reports the same status 1 that UploadFailDismissListener reports when no button handled
        // the close.
        presenter.onAuthResult(requestCode, 1);
        // Tells UploadFailDismissListener that this close is reported already.
        state.retried = true;
    }
}
