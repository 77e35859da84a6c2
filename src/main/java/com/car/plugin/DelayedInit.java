/*
 * Runnable that starts the update check with the stored application.
 */
package com.car.plugin;

import com.car.plugin.update.UpdateConfig;

final class DelayedInit implements Runnable {
    @Override
    public void run() {
        UpdateConfig.getInstance().startUpdate(MainPluginApp.app);
    }
}
