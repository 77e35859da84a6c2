// Stand-in for the host app's plug-in framework (not served): the registry of commanders. A command
// id's top byte names its commander's key (0x10 -> key 1, the host; 0x11 -> key 2, this plug-in).
package com.cm.plugincluster.spec;

import android.util.SparseArray;

public class CommanderManager {
    private static final SparseArray<BaseCommander> commanders = new SparseArray<BaseCommander>();

    public static synchronized void putCommander(int key, BaseCommander commander) {
        commanders.put(key, commander);
    }

    /** Runs the command, or returns def where no commander or command answers to the id. */
    public static Object invokeCommand(int command, Object def, Object[] args) {
        BaseCommander commander;
        synchronized (CommanderManager.class) {
            commander = commanders.get((command >>> 24) - 0x0F);
        }
        CommandInvoker invoker = commander == null ? null : commander.find(command);
        return invoker == null ? def : invoker.invoke(args);
    }
}
