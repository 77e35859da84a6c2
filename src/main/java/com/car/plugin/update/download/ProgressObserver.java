/*
 * Re-queries download progress whenever the downloads provider reports a change, with callbacks
 * delivered through the controller's handler.
 */
package com.car.plugin.update.download;

import android.database.ContentObserver;

class ProgressObserver extends ContentObserver {
    final DownloadController controller;

    ProgressObserver(DownloadController controller) {
        super(controller.handler); // 将处理器传递给父类
        this.controller = controller;
    }

    @Override
    public void onChange(boolean selfChange) {
        controller.refreshProgress(); // 内容变更时刷新进度
    }
}
