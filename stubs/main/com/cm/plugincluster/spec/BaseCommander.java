// Stand-in for the host app's plug-in framework (not served): a set of commands under one key.
package com.cm.plugincluster.spec;

import android.util.SparseArray;

public abstract class BaseCommander {
    protected abstract SparseArray<CommandInvoker> buildFancyCommands();

    CommandInvoker find(int command) {
        SparseArray<CommandInvoker> commands = buildFancyCommands();
        return commands == null ? null : commands.get(command);
    }
}
