/*
 * Maps a numeric plugin id to its package name and activity component name, and holds version
 * strings and a process name as constants.
 */
package com.cm.pluginsbase;

public class PluginConst {
    public static final int PLUGIN_ID_MAIN = 6;
    /**
     * PLUGIN_ID_MAIN is the only entry.
     */
    public static final int[] PLUGINS_IDS = {PLUGIN_ID_MAIN};

    public static final String PLUGIN_NAME_MAIN = "com.car.plugin.main";
    public static final String PLUGIN_NAME_MAIN_COMPONENT = "com.car.plugin.main.MainActivity";

    /**
     * Returns null for any id other than 6, so callers must check the result.
     */
    public static String getPluginName(int pluginId) {
        switch (pluginId) {
            case PLUGIN_ID_MAIN:
                return PLUGIN_NAME_MAIN;
            default:
                return null;
        }
    }

    /**
     * Uses the same id switch as getPluginName: 6 gives com.car.plugin.main.MainActivity and any
     * other id gives null.
     */
    public static String getPluginComponentName(int pluginId) {
        switch (pluginId) {
            case PLUGIN_ID_MAIN:
                return PLUGIN_NAME_MAIN_COMPONENT;
            default:
                return null;
        }
    }

    public static final String PLUGIN_MAIN_FIXED_VERSION = "10010616103165";
    public static final String HOST_VERSION = "10110001";

    public static final String MAIN_PROCESS = "main_process";
}
