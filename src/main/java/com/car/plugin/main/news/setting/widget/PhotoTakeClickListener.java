package com.car.plugin.main.news.setting.widget;

import android.view.View;

/**
 * Wraps a caller's listener for the take-photo row: it closes the owner's dialog if still
 * referenced, then forwards the click.
 */
class PhotoTakeClickListener implements View.OnClickListener {
    final PhotoPickDialogView owner;
    final View.OnClickListener listener;

    PhotoTakeClickListener(PhotoPickDialogView photoPickDialogView, View.OnClickListener listener) {
        this.owner = photoPickDialogView;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismiss the attached dialog before forwarding the click
        if (owner.dialogRef != null && owner.dialogRef.get() != null){
            owner.dialogRef.get().dismiss();
        }
        // Forwarding happens even when no dialog was set or it has been collected.
        listener.onClick(view);
    }
}
