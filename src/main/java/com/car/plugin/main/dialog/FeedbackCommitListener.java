/*
 * Wraps the commit button's listener. Dismiss is requested first, so the forwarded listener runs
 * afterwards and can still call getContact on the dialog.
 */
package com.car.plugin.main.dialog;

import android.view.View;

class FeedbackCommitListener implements View.OnClickListener {

    final FeedbackDialog dialog;
    final View.OnClickListener clickListener;

    FeedbackCommitListener(FeedbackDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        if (dialog.dialogRef != null && dialog.dialogRef.get() != null) {
            dialog.dialogRef.get().dismiss();
        }
        clickListener.onClick(view);
    }
}
