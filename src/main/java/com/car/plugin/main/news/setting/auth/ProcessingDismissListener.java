/*
 * Notifies the presenter whenever the processing dialog closes, whether from its button or
 * otherwise.
 */
package com.car.plugin.main.news.setting.auth;

import android.content.DialogInterface;

import com.car.plugin.main.news.setting.AuthPresenter;

class ProcessingDismissListener implements DialogInterface.OnDismissListener {
    final ProcessingAuthState owner;
    final AuthPresenter presenter;

    ProcessingDismissListener(ProcessingAuthState owner, AuthPresenter presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs once per close, with no check on how the dialog was closed.
        presenter.onDialogDismissed();
    }
}
