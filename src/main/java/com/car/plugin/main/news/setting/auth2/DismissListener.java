/*
 * On any dismissal, drops a pending login listener and resets type to -1, so the next show needs a
 * fresh type.
 */
package com.car.plugin.main.news.setting.auth2;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final AuthDialog owner;

    DismissListener(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.unregisterUserListener();
        owner.type = -1;
    }
}
