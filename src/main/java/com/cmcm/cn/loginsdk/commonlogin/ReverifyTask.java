/*
 * A TimerTask whose run executes on the Timer's background thread. It only sends an empty Message
 * to the handler, so every view update happens in ReverifyHandler on the thread that owns the
 * handler.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class ReverifyTask extends TimerTask {
    final AccountLoginActivity activity;
    final Handler handler;

    ReverifyTask(AccountLoginActivity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The handler does not read the message content; only the arrival of a message matters.
        Message message = new Message();
        handler.sendMessage(message);
    }
}
