/*
 * Handles a tap on a question-tab or Me-tab notification. onStartCommand reads the extras that
 * QuestionNotifyHandler stored and cancels the tapped notification. openMainTab then brings
 * MainActivity forward on the matching tab and cancels the rest of that tab's notifications, and
 * the click is reported. The static id lists in QuestionNotifyHandler are the state shared with
 * the handler.
 */
package com.car.plugin.mipush.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.MainActivity;
import com.car.plugin.mipush.handler.QuestionNotifyHandler;
import com.car.plugin.report.MessagePushReport;

public class MiPushQuestionService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent carries no notification id, so the service does nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // push_type is the notify type (1 or 2) that picks the tab; type is the raw push type,
        // cast back to a byte for the report.
        int pushType = intent.getIntExtra("push_type", 0);
        int notificationId = intent.getIntExtra("notification_id", -1);
        int type = intent.getIntExtra("type", -1);
        NotificationManager cancelNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //移除该通知
        cancelNotificationManager.cancel(notificationId);

        //打开应用，展示ActionTab，并且移除该类型的Notification
        openMainTab(pushType, cancelNotificationManager);

        //report: click
        new MessagePushReport()
                .setAction((byte) 2)
                .setType1((byte) type)
                .setNetwork()
                .report();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 打开MainActivity，并切换默认Tab页面
     *
     * @param notificationType
     */
    public void openMainTab(int notificationType, NotificationManager notificationManager) {
        Context context = MainPluginApp.getAppContext();
        Intent questionIntent = new Intent(context, MainActivity.class);
        // The Activity is started from the application context rather than from an Activity, hence
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP clears whatever sits above an existing MainActivity
        // instead of stacking another copy.
        questionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        questionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (notificationType == 1) {//点击Questione Tab通知
            //1、设置extra
            //2、清空associated notifications
            questionIntent.putExtra("extra_action", "extra_open_question_tab");
            QuestionNotifyHandler.cancelQuestionTabNotifications(notificationManager);
        } else if (notificationType == 2) {//点击Personal Tab通知
            questionIntent.putExtra("extra_action", "extra_open_me_tab");
            QuestionNotifyHandler.cancelMeTabNotifications(notificationManager);
        }

        // Any other notify type opens MainActivity with no extra_action and cancels nothing more.
        context.startActivity(questionIntent);
    }

}
