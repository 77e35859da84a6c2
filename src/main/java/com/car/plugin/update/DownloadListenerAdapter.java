/*
 * Bridges a finished system download to installation: it stops the controller's listening, then
 * installs the APK when the download succeeded.
 */
package com.car.plugin.update;

import com.car.plugin.update.download.DownloadController;
import com.car.plugin.update.download.DownloadListener;
import com.car.plugin.install.ApkInstaller;

class DownloadListenerAdapter implements DownloadListener {
    final UpdateConfig owner;
    final DownloadController controller; // 控制器

    DownloadListenerAdapter(UpdateConfig owner, DownloadController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void onResult(boolean success, String apkPath) {
        // Unregistering on both outcomes means one completion ends all progress and broadcast
        // tracking.
        controller.unregister(); // 取消注册监听器
        if (success) {
            ApkInstaller.installApk(owner.context, apkPath); // 安装APK
        }
    }
}
