/*
 * Runs on its own thread, started by BaseShare, and sets qqInstalled by checking for the mobile QQ
 * package through the app context.
 */
package com.car.plugin.share;

import com.car.plugin.MainPluginApp;
import com.car.plugin.util.SystemAppUtils;

class QQInstallCheck implements Runnable {
    final BaseShare share;

    QQInstallCheck(BaseShare share) {
        this.share = share;
    }

    @Override
    public void run() {
        share.qqInstalled = SystemAppUtils.isPackageInstalled(MainPluginApp.getAppContext(), "com.tencent.mobileqq");
    }
}
