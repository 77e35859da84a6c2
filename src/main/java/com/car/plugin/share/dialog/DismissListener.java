/*
 * Runs when the group's dialog closes: it reads the stored result, releases the group unless that
 * result is -2, and passes the result to the listener.
 */
package com.car.plugin.share.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final DialogGroup group;
    final DialogResultListener listener;


    DismissListener(DialogGroup dialogGroup, DialogResultListener dialogResultListener) {
        this.group = dialogGroup;
        this.listener = dialogResultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int result = group.dismissResult;
        // -2 comes from dismissIfShowing, which clears the references itself, so only the stored
        // result is reset here.
        if (result == -2) {
            group.dismissResult = -1;
        } else {
            group.clearReferences();
            group.reset();
        }

        if (null != listener) {
            listener.onResult(dialog, result);
        }
    }
}
