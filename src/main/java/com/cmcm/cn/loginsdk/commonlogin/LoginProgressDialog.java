/*
 * Wraps a ProgressDialog that the user can't cancel and that shows a message from a string
 * resource. show does nothing once the activity is finishing, and dismiss only acts while the
 * dialog is showing.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The spinner the phone login screen shows while a login request runs.
 */
public class LoginProgressDialog {
    private final Activity activity;
    private final ProgressDialog dialog;

    public LoginProgressDialog(Activity activity, int messageId) {
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageId));
        dialog.setCancelable(false);
    }

    public void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
