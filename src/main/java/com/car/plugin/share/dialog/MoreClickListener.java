/*
 * Closes the DialogGroupManual dialog with its code as the result; in the share dialog this is the
 * more button, code 104.
 */
package com.car.plugin.share.dialog;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {

    final int resultCode;

    MoreClickListener(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View view) {
        DialogManager.dismiss("DialogGroupManual", resultCode);
    }
}
