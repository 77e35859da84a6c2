package com.car.plugin.dialog;

import android.content.DialogInterface;

/**
 * Forwards to the builder's dismiss listener and then clears the shared showing flag, whether the
 * dialog was closed by a button, by cancel or in code.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CarDialogBuilder builder;

    DialogDismissListener(CarDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (builder.params.dismissListener != null) {
            builder.params.dismissListener.onDismiss(dialog);
        }
        CarDialog.sShowing = false;
    }
}
