package com.car.plugin.main.news.setting.auth;

import android.content.DialogInterface;

import com.car.plugin.main.news.setting.AuthPresenter;

/**
 * Reports status 1 on any close unless a button handled it (retry, or decline, which reports
 * itself), which covers closing without pressing either button.
 */
class UploadFailDismissListener implements DialogInterface.OnDismissListener {
    final UploadFailAuthState state;
    final AuthPresenter presenter;
    final int requestCode;

    UploadFailDismissListener(UploadFailAuthState state, AuthPresenter presenter, int requestCode) {
        this.state = state;
        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!state.retried) {
            presenter.onAuthResult(requestCode, 1);
        }
    }
}
