/*
 * Wraps the close button's listener: it dismisses the hosting dialog when the weak link is set and
 * still alive, then always forwards the click.
 */
package com.car.plugin.main.dialog;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackDialog dialog;
    final View.OnClickListener clickListener;

    FeedbackCloseListener(FeedbackDialog dialog, View.OnClickListener clickListener) {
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
