/*
 * Runs one second after the login dialog shows. If a skip was requested, it clears the flag and
 * stops. Otherwise it schedules CallbackRunnable 1.5 seconds later on a new Handler.
 */
package com.car.plugin.dialog;

import android.os.Handler;

class ResetFlagRunnable implements Runnable {

    final LoginShowListener listener;

    ResetFlagRunnable(LoginShowListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if(LoginSkipDialog.sSkipPending){
            LoginSkipDialog.sSkipPending = false;
        }else {
            new Handler().postDelayed(new CallbackRunnable(this), 1500);
        }


    }
}
