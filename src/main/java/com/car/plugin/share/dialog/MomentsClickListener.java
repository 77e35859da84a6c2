/*
 * Closes the DialogGroupManual dialog with its code as the result; in the share dialog this is the
 * Moments button, code 100.
 */
package com.car.plugin.share.dialog;

import android.view.View;

final class MomentsClickListener implements View.OnClickListener {

    final int resultCode;

    MomentsClickListener(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View view) {
        DialogManager.dismiss("DialogGroupManual", resultCode);
    }
}
