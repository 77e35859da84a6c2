// Stand-in for the host app's interface of this plug-in's module (not served).
package com.cm.plugincluster.plugin0;

import com.cm.plugincluster.interfaces.IPushMsg;

public interface IMainPluginModule {
    void handleNotificationMsg(IPushMsg msg);

    void syncPush(String regId);
}
