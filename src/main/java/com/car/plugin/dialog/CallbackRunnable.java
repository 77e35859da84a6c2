package com.car.plugin.dialog;

import android.app.Dialog;
import android.content.Context;

import com.car.plugin.main.news.session.LoginManager;

/**
 * Runs 2.5 s after a LoginSkipDialog shows (unless shown with skip): closes the prompt and, while
 * nobody is signed in, asks WeChat for a sign-in code. A prompt dismissed meanwhile asks nothing.
 */
class CallbackRunnable implements Runnable {
    final ResetFlagRunnable flagRunnable;

    CallbackRunnable(ResetFlagRunnable flagRunnable) {
        this.flagRunnable = flagRunnable;
    }

    @Override
    public void run() {
        LoginSkipDialog loginDialog = flagRunnable.listener.loginDialog;
        Dialog dialog = loginDialog.dialog;
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        loginDialog.dismissDialog();
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().wechatLogin(context);
        }
    }
}
