/*
 * Wraps a CarDialog with a custom single-text layout that an outside touch cannot dismiss. The
 * dialog is built with create, not show, so it neither checks nor changes CarDialog.sShowing.
 * showWithSkip sets the static sSkipPending flag. ResetFlagRunnable reads that flag one second
 * after the dialog shows to decide whether a further delayed step runs.
 */
package com.car.plugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;

public class LoginSkipDialog {

    private TextView textView;
    Dialog dialog;

    static boolean sSkipPending = false;
    /**
     * @param context the dialog context
     */
    public LoginSkipDialog(Context context) {
        initDialog(context);
    }

    public LoginSkipDialog setMessage(String message) {
        textView.setText(message);
        return this;
    }



    /**
     * show dialog
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showWithSkip(boolean skip){
        // The flag is static, so all instances share it. A later showWithSkip(false) before the
        // one-second check overrides an earlier true.
        sSkipPending = skip;
        if(dialog != null){
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            // dialog is cleared only when it was showing. After that, show and showWithSkip do
            // nothing, and a new LoginSkipDialog is needed to show again.
            dialog = null;
        }
    }

    private void initDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login_skip, null);
        textView = (TextView) contentView.findViewById(R.id.tv_show_text);
        dialog = new CarDialogBuilder(context)
                .setUseCustomView(true)
                .setCustomView(contentView)
                .setCanceledOnTouchOutside(false)
                .create();

        dialog.setOnShowListener(new LoginShowListener(this));

        // Replaces the DialogDismissListener that create installed on this dialog.
        dialog.setOnDismissListener(new DismissListener(this));

    }
}
