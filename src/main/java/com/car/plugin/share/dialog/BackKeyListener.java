/*
 * Closes the group's dialog with result 0 when the back key is pressed and consumes that event;
 * other keys pass through.
 */
package com.car.plugin.share.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogGroup group;

    BackKeyListener(DialogGroup dialogGroup) {
        this.group = dialogGroup;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consume = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            consume = true;
            group.dismiss(0);
        }
        return consume;
    }
}
