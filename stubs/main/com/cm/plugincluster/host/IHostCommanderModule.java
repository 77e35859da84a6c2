// Stand-in for the host app's module interface (not served): reporting and notifications.
package com.cm.plugincluster.host;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.Map;

public interface IHostCommanderModule {
    void registerInfocSupporter(IInfocEnv env);

    void report(String source, String table, Map<String, String> values, boolean instant);

    void report(String source, String msg, String group, boolean instant);

    void showNotification(int id, Bundle content, PendingIntent intent);
}
