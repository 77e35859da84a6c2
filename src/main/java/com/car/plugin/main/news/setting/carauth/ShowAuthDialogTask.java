/*
 * Defers showing a dialog. The constructor captures every dialog argument in final fields, so the
 * dialog can be built later on the UI thread. run then builds it with the button type, title,
 * message and both buttons. The error helpers pass null for the negative text and listener.
 */
package com.car.plugin.main.news.setting.carauth;

import com.car.plugin.dialog.ButtonClickListener;
import com.car.plugin.dialog.CarDialogBuilder;

class ShowAuthDialogTask implements Runnable {
    final AuthErrorFragment owner;
    final int dialogType;
    final String title;
    final String message;
    final String confirmText;
    final ButtonClickListener confirmListener;
    final String cancelText;
    final ButtonClickListener cancelListener;

    ShowAuthDialogTask(AuthErrorFragment fragment, int type, String title, String message,
            String confirmText, ButtonClickListener confirmListener, String cancelText,
            ButtonClickListener cancelListener) {
        owner = fragment;
        dialogType = type;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        // The owner's context is read when the task runs, not when it is queued.
        new CarDialogBuilder(owner.getContext()).setButtonType(dialogType)
                .setTitle(title).setMessage(message).setPositiveButton(confirmText, confirmListener)
                .setNegativeButton(cancelText, cancelListener).show();
    }
}
