// The example host (stand-in for the host app that loads this plug-in): sets up the host's
// module and preference commands, then starts the plug-in as the host does.
package com.car.host;

import android.app.Application;

import com.car.plugin.MainPluginApp;
import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.spec.CommanderManager;

public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HostInfocDelegate.setHostInfocModule(new HostModule(this));
        CommanderManager.putCommander(1, new HostPrefsCommander(this));
        MainPluginApp.init(this);
    }
}
