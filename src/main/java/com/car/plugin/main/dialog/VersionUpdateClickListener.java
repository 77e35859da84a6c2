/*
 * Wraps the update button's listener: it dismisses the hosting CarDialog if the weak reference
 * still holds it, then hands the click to the caller's listener, which must not be null.
 */
package com.car.plugin.main.dialog;

import android.view.View;

class VersionUpdateClickListener implements View.OnClickListener {


    final VersionUpdateDialog dialog;
    final View.OnClickListener clickListener;

    VersionUpdateClickListener(VersionUpdateDialog dialog, View.OnClickListener clickListener){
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
