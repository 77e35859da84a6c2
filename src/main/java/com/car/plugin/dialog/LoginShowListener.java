/*
 * When the login dialog appears, schedules ResetFlagRunnable one second later on a Handler bound
 * to the Looper of the thread delivering onShow.
 */
package com.car.plugin.dialog;

import android.content.DialogInterface;
import android.os.Handler;

class LoginShowListener implements DialogInterface.OnShowListener{
    final LoginSkipDialog loginDialog ;

    LoginShowListener(LoginSkipDialog loginDialog){
        this.loginDialog = loginDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        new Handler().postDelayed(new ResetFlagRunnable(this), 1000);

    }
}
