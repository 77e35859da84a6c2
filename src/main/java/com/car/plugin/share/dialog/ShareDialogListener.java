/*
 * Receives the share dialog and the result code it closed with, as passed on by DismissForwarder.
 */
package com.car.plugin.share.dialog;

import android.content.DialogInterface;

public interface ShareDialogListener {
    void onDialogClick(DialogInterface dialog, int which);
}
