/*
 * Callback that receives the closed dialog and the result code it closed with.
 */
package com.car.plugin.share.dialog;

import android.content.DialogInterface;

public interface DialogResultListener {
    void onResult(DialogInterface dialog, int which);
}
