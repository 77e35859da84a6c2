/*
 * Keeps a service alive to report that the app is running. onCreate schedules an hourly alarm that
 * starts this service again, and each start calls AliveReporter.reportAlive. START_STICKY asks the
 * system to recreate the service after it is killed; start is the entry point for callers.
 */
package com.car.plugin.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.car.plugin.main.news.report.AliveReporter;

public class PermanentService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, PermanentService.class));
    }

    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, PermanentService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent always has request code 0 and the same Intent, so cancel removes the
        // alarm set by an earlier onCreate before the new one is set; the first trigger is
        // immediate.
        alarmManager.cancel(pendingIntent);
        //每小时重新启动本服务
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleAlarm();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AliveReporter.getInstance().reportAlive();
        return START_STICKY;
    }
}
