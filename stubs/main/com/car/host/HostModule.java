// Part of the example host (stand-in for the host app): reports are logged; notifications are
// posted through NotificationManager.
package com.car.host;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cm.plugincluster.host.IHostCommanderModule;
import com.cm.plugincluster.host.IInfocEnv;

import java.util.Map;

/**
 * Both report forms only write a log line and ignore the instant flag; showNotification reads only
 * the title and subtitle from the bundle and, on API 26 and up, first creates a channel.
 */
public class HostModule implements IHostCommanderModule {
    private static final String TAG = "HostModule";
    private final Context context;
    private IInfocEnv env;

    public HostModule(Context context) {
        this.context = context;
    }

    @Override
    public void registerInfocSupporter(IInfocEnv env) {
        this.env = env;
    }

    @Override
    public void report(String source, String table, Map<String, String> values, boolean instant) {
        Log.i(TAG, "report " + source + " " + table + " " + values + (env == null ? "" : " " + env.getPublicData()));
    }

    @Override
    public void report(String source, String msg, String group, boolean instant) {
        Log.i(TAG, "report " + source + " " + group + " " + msg);
    }

    @Override
    public void showNotification(int id, Bundle content, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("host", "host", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "host");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(content.getString("title"))
                .setContentText(content.getString("subtitle"))
                .setContentIntent(intent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
