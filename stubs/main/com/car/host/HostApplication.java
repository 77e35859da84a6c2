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
        runAsOnDevice();
        HostInfocDelegate.setHostInfocModule(new HostModule(this));
        CommanderManager.putCommander(1, new HostPrefsCommander(this));
        MainPluginApp.init(this);
    }

    /**
     * Under Robolectric the VM is not Dalvik. Retrofit tells a device by the VM's name, once, when
     * its platform class loads, and there answers calls on the main thread: let it see a device.
     */
    private static void runAsOnDevice() {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
