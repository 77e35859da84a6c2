/*
 * Registers the plugin's command table with the host framework: one command id maps to an invoker
 * that hands out the main plugin module.
 */
package com.car.plugin.commander;

import android.util.SparseArray;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

public class MainPluginCommander extends BaseCommander {
    private SparseArray<CommandInvoker> commands = null;

    @Override
    protected synchronized SparseArray<CommandInvoker> buildFancyCommands() {
        // Built once; later calls return the same map and invoker.
        if (commands == null) {
            commands = new SparseArray<CommandInvoker>();
            // command id through which the host obtains the main plugin module
            commands.put(285212673, new MainPluginInvoker(this));
        }
        return commands;
    }
}
