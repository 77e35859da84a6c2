/*
 * Adapts DialogResultListener to ShareDialogListener and passes each dismiss result on unchanged;
 * with a null target the results are dropped.
 */
package com.car.plugin.share.dialog;

import android.content.DialogInterface;

final class DismissForwarder implements DialogResultListener{

    final ShareDialogListener target;

    DismissForwarder(ShareDialogListener target) {
        this.target = target;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (null != target) {
            target.onDialogClick(dialog, which);
        }
    }
}
