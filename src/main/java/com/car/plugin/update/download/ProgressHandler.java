/*
 * Handler receiving the progress messages DownloadController posts, deferring each to the base
 * Handler.
 */
package com.car.plugin.update.download;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what; // 消息标识
    }
}
