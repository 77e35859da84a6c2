package com.car.plugin.dialog;

import android.content.DialogInterface;

/**
 * Forwards to params.cancelListener and then clears the shared showing flag.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {


    final CarDialogBuilder builder;

    DialogCancelListener(CarDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (builder.params.cancelListener != null) {
            builder.params.cancelListener.onCancel(dialog);
        }
        // A cancel is followed by a dismiss, so the flag is also cleared again there.
        CarDialog.sShowing = false;
    }
}
