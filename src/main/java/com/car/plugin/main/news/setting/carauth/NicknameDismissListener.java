/*
 * Dismiss callback for the empty-nickname warning; onDismiss has an empty body, so closing the
 * dialog triggers nothing further.
 */
package com.car.plugin.main.news.setting.carauth;

import android.content.DialogInterface;

class NicknameDismissListener implements DialogInterface.OnDismissListener {
    final NicknameSaveListener owner;

    NicknameDismissListener(NicknameSaveListener listener) {
        owner = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
