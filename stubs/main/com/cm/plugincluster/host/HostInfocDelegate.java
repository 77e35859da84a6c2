// Stand-in for the host app's module holder (not served): the host sets its module at start.
package com.cm.plugincluster.host;

public class HostInfocDelegate {
    private static volatile IHostCommanderModule module;

    public static IHostCommanderModule getHostInfocModule() {
        return module;
    }

    public static void setHostInfocModule(IHostCommanderModule hostModule) {
        module = hostModule;
    }
}
