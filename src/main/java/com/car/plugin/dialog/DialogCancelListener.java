package com.car.plugin.dialog;

import android.content.DialogInterface;

/**
 * Forwards to params.cancelListener and then, for a dialog opened through show(), clears the
 * shared showing flag.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {


    final CarDialogBuilder builder;
    final boolean clearsShowing;

    DialogCancelListener(CarDialogBuilder builder, boolean clearsShowing){
        this.builder = builder;
        this.clearsShowing = clearsShowing;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (builder.params.cancelListener != null) {
            builder.params.cancelListener.onCancel(dialog);
        }
        // A cancel is followed by a dismiss, so the flag is also cleared again there.
        if (clearsShowing) {
            CarDialog.sShowing = false;
        }
    }
}
