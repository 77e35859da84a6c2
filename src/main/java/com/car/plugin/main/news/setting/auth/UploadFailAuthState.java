package com.car.plugin.main.news.setting.auth;

import android.content.Context;

import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;

/**
 * Two-button network-failure dialog: retry, or give up, which reports status 1 for the same
 * requestCode.
 */
public class UploadFailAuthState extends BaseAuthState {

    // Set when the user chose to retry, or declined and the decline reported the failure, so
    // dismissing the dialog does not report it (again).
    boolean retried = false;

    @Override
    public void showDialog(Context context, AuthPresenter presenter, int requestCode) {
        // Cleared per dialog so that a retry in an earlier dialog does not hide this dialog's
        // failure report.
        retried = false;
        new CarDialogBuilder(context)
                .setButtonType(2)
                .setTitle(context.getString(R.string.network_failed))
                .setMessage(" ")
                .setPositiveButton(R.string.retry_auth, new UploadFailRetryListener(this, requestCode, presenter))
                .setNegativeButton(R.string.not_retry_auth, new UploadFailCancelListener(this, presenter, requestCode))
                .setOnDismissListener(new UploadFailDismissListener(this, presenter, requestCode))
                .show();
    }

    @Override
    int getLayoutId() {
        return R.layout.auth_content_upload_fail;
    }
}
