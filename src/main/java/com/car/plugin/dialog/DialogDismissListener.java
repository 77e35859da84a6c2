package com.car.plugin.dialog;

import android.content.DialogInterface;

/**
 * Forwards to the builder's dismiss listener and then, for a dialog opened through show(), clears
 * the shared showing flag, whether the dialog was closed by a button, by cancel or in code.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CarDialogBuilder builder;
    final boolean clearsShowing;

    DialogDismissListener(CarDialogBuilder builder, boolean clearsShowing){
        this.builder = builder;
        this.clearsShowing = clearsShowing;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (builder.params.dismissListener != null) {
            builder.params.dismissListener.onDismiss(dialog);
        }
        if (clearsShowing) {
            CarDialog.sShowing = false;
        }
    }
}
