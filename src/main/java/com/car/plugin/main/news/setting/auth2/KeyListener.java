/*
 * Reports the hardware back key as action 4 while the pop-up is showing, without consuming the
 * key.
 */
package com.car.plugin.main.news.setting.auth2;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyListener implements DialogInterface.OnKeyListener {

    final AuthDialog owner;

    KeyListener(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down is checked, so one press reports once, not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //物理返回键
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (owner.dialog != null && owner.dialog.isShowing()) {
                    owner.handleClick((byte) 4);
                }
            }
        }
        return false;
    }
}
