/*
 * Handles a tap on a circle notification. Started with the Intent that CircleNotifyHandler built,
 * it cancels that notification by its id and opens the circle detail for the stored article id;
 * binding is not supported.
 */
package com.car.plugin.mipush.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.car.plugin.main.MainActivity;

public class MiPushCircleService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent, as on a sticky restart, carries no notification, so nothing is done.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int pushType = intent.getIntExtra("push_type", 0);
        int notificationId = intent.getIntExtra("notification_id", -1);
        int type = intent.getIntExtra("type", -1);
        String articleId = intent.getStringExtra("detail_id");

        //移除该通知
        NotificationManager cancelNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        cancelNotificationManager.cancel(notificationId);

        MainActivity.launchCircleDetail(articleId);

        return super.onStartCommand(intent, flags, startId);
    }
}
