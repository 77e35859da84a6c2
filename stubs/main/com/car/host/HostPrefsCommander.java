// Part of the example host (stand-in for the host app): the host's preference commands that the
// plug-in's prefs/Preferences sends, stored in SharedPreferences. Arguments: {1, key, value}.
package com.car.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

/**
 * Each command reads or writes one key in the private host_prefs file; args[0] is never read, a
 * get returns args[2] when the key is unset, and writes use apply, which saves asynchronously.
 */
public class HostPrefsCommander extends BaseCommander {
    private final SparseArray<CommandInvoker> commands = new SparseArray<CommandInvoker>();

    public HostPrefsCommander(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("host_prefs", Context.MODE_PRIVATE);
        commands.put(0x10000002, new CommandInvoker() {
            public Object invoke(Object... args) {
                return prefs.getBoolean((String) args[1], (Boolean) args[2]);
            }
        });
        commands.put(0x10000004, new CommandInvoker() {
            public Object invoke(Object... args) {
                return prefs.getLong((String) args[1], (Long) args[2]);
            }
        });
        commands.put(0x10000006, new CommandInvoker() {
            public Object invoke(Object... args) {
                return prefs.getString((String) args[1], (String) args[2]);
            }
        });
        commands.put(0x10000007, new CommandInvoker() {
            public Object invoke(Object... args) {
                prefs.edit().putBoolean((String) args[1], (Boolean) args[2]).apply();
                return null;
            }
        });
        commands.put(0x10000009, new CommandInvoker() {
            public Object invoke(Object... args) {
                prefs.edit().putLong((String) args[1], (Long) args[2]).apply();
                return null;
            }
        });
        commands.put(0x1000000B, new CommandInvoker() {
            public Object invoke(Object... args) {
                prefs.edit().putString((String) args[1], (String) args[2]).apply();
                return null;
            }
        });
    }

    @Override
    protected SparseArray<CommandInvoker> buildFancyCommands() {
        return commands;
    }
}
