/*
 * Command handler that ignores any arguments passed to invoke and returns the lazily created
 * shared module from MainPluginProvider.
 */
package com.car.plugin.commander;

import com.cm.plugincluster.spec.CommandInvoker;

class MainPluginInvoker implements CommandInvoker {
    final MainPluginCommander commander;

    MainPluginInvoker(MainPluginCommander commander) {
        this.commander = commander;
    }

    @Override
    public Object invoke(Object... objects) {
        return MainPluginProvider.getInstance();
    }
}
