package com.car.plugin.dialog;

import android.content.DialogInterface;

/**
 * A dismissed LoginSkipDialog (by code, back key or its window closing) drops its dialog, so the
 * pending CallbackRunnable no longer asks WeChat.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final LoginSkipDialog loginDialog;

    DismissListener(LoginSkipDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        loginDialog.dialog = null;
    }
}
