/*
 * Handles the system download-complete broadcast for the controller's current download, refreshing
 * progress, then passing the file path or a failure to the controller's listener.
 */
package com.car.plugin.update.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadController controller;

    DownloadReceiver(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long completedId = intent.getLongExtra("extra_download_id", -1); // 获取完成的下载ID
        // Completions of other downloads carry other IDs and are ignored.
        if (completedId == controller.downloadId) { // 比对当前下载ID
            controller.refreshProgress(); // 刷新进度
            int status = controller.query.getStatus(controller.downloadId); // 获取下载状态
            // 8 is DownloadManager.STATUS_SUCCESSFUL; failed, paused or missing rows all report
            // failure.
            if (status == 8) { // 下载成功
                // Rebuilt the same way DownloadController set the destination, so the two must
                // change together.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + File.separator + "cmcar_" + File.separator + controller.fileName; // 构建文件路径
                if (controller.listener != null) {
                    controller.listener.onResult(true, filePath); // 回调成功结果
                }
            } else {
                if (controller.listener != null) {
                    controller.listener.onResult(false, ""); // 回调失败结果
                }
            }
        }
    }
}
