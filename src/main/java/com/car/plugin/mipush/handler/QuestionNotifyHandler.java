/*
 * Shows notifications for question-tab and Me-tab pushes to a logged-in user and records their
 * ids, so that a tab's notifications can be cleared together. handle parses the type as a byte,
 * reports receipt and maps the type to notify type 1 (question tab) or 2 (Me tab). It then records
 * a fresh id in the matching static list, hands a PendingIntent for MiPushQuestionService to the
 * host module's showNotification, and reports display. MiPushQuestionService later calls the
 * static cancel methods, which cancel the recorded ids and empty the list.
 */
package com.car.plugin.mipush.handler;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.report.MessagePushReport;
import com.car.plugin.mipush.service.MiPushQuestionService;
import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.interfaces.IPushMsg;

import java.util.ArrayList;
import java.util.Date;

public class QuestionNotifyHandler implements PushHandler {

    /**
     * Me notification ids
     */
    static public ArrayList<Integer> meTabNotificationIds = new ArrayList<>();
    /**
     * Question Tab notification ids
     */
    static public ArrayList<Integer> questionTabNotificationIds = new ArrayList<>();

    @Override
    public void handle(IPushMsg iPushMsg) {
        if (LoginManager.getInstance().isLoggedIn()) {

            /**
             * push type
             */
            byte pushType = -1;
            // A missing or non-numeric type, or one outside -128..127, leaves pushType at -1,
            // which maps to notify type 0.
            try {
                /**
                 * 该字段属于网络数据，不能保证一定是byte
                 */
                pushType = Byte.parseByte(iPushMsg.getValue("type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //report: receive
            new MessagePushReport()
                    .setAction((byte) 3)
                    .setType1(pushType)
                    .setNetwork()
                    .report();

            // Receipt has already been reported for every push, even one with an unknown type;
            // from here on, types other than 1, 3, 5, 102 and 103 show nothing.
            int notifyType = toNotifyType(pushType);
            if (notifyType != 0) {
                //通知消息的id
                int notificationId = generateNotificationId();
                // The id is recorded before the Intent is built, so later calls to
                // generateNotificationId skip it until the tab's list is cleared.
                if (notifyType == 1) {
                    //添加Question Tab的id
                    questionTabNotificationIds.add(notificationId);
                } else if (notifyType == 2) {
                    //添加Me Tab的id
                    meTabNotificationIds.add(notificationId);
                }

                //Intent
                Intent intent = buildIntent(notifyType, iPushMsg, notificationId, pushType);
                if (intent != null) {
                    //bundle参数，携带打开Notification携带的对象参数
                    Bundle bundle = new Bundle();
                    String title, subTitle;
                    title = iPushMsg.getValue("title");
                    subTitle = iPushMsg.getValue("subtitle");
                    bundle.putString("title", title);
                    bundle.putString("subtitle", subTitle);
                    // The id is the request code, which keeps one PendingIntent per notification
                    // because extras play no part in matching; FLAG_CANCEL_CURRENT replaces an
                    // older one that has the same code.
                    PendingIntent pendingIntent = PendingIntent.getService(MainPluginApp.getAppContext(), notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    try {
                        HostInfocDelegate.getHostInfocModule().showNotification(notificationId, bundle, pendingIntent);
                    } catch (NoSuchMethodError error) {
                        // If the host lacks showNotification, the error is printed and the display
                        // is still reported below.
                        error.printStackTrace();
                    }
                    //report: display
                    new MessagePushReport()
                            .setAction((byte) 1)
                            .setType1(pushType)
                            .setNetwork()
                            .report();
                }
            }
        }
    }


    /**
     * Types 1, 3 and 5 map to the question tab (1), 102 and 103 map to the Me tab (2), and
     * everything else maps to 0.
     */
    private int toNotifyType(int type) {
        int result = 0;
        switch (type) {
            case 1:
            case 3:
            case 5:
                result = 1;
                break;
            case 102:
            case 103:
                result = 2;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns null for notify types other than 1 and 2; otherwise it sets the id, raw type and
     * notify type that MiPushQuestionService reads.
     */
    private Intent buildIntent(int notifyType, IPushMsg iPushMsg, int notificationId, int type) {
        Intent intent = new Intent(MainPluginApp.getAppContext(), MiPushQuestionService.class);
        switch (notifyType) {
            case 1:
            case 2:
            {
                intent.putExtra("notification_id", notificationId);
                intent.putExtra("type", type);
                intent.putExtra("push_type", notifyType);
                break;
            }
            default:
                intent = null;
                break;
        }
        return intent;
    }

    private int generateNotificationId() {
        // Starts from the last six digits of the epoch milliseconds, so ids stay within 0..999999;
        // a time ending in 004217 gives 4217.
        String timeStr = String.valueOf(new Date().getTime());
        int startIndex = timeStr.length() - 6;
        startIndex = startIndex >= 0 ? startIndex : 0;
        String idStr = timeStr.substring(startIndex);
        int id = Integer.valueOf(idStr);
        // An id already recorded for a tab is skipped so each notification stays distinct.
        while (meTabNotificationIds.contains(id) || questionTabNotificationIds.contains(id)) {
            // Steps forward one at a time and wraps 999999 to 0; if 123456 and 123457 are both
            // recorded, 123458 is used.
            id = (id + 1) % 1000000;
        }
        return id;
    }

    /**
     * Cancels each recorded Me-tab notification through the given manager and then empties the
     * list, so those ids can be used again.
     */
    static public void cancelMeTabNotifications(NotificationManager notificationManager) {
        //遍历所有Me Tab的Notification
        for (Integer meTabNotificationId : meTabNotificationIds) {
            notificationManager.cancel(meTabNotificationId);
        }
        //清空
        meTabNotificationIds.clear();
    }

    /**
     * Same as cancelMeTabNotifications, but for the question-tab list.
     */
    static public void cancelQuestionTabNotifications(NotificationManager notificationManager) {
        for (Integer questionTabNotificationId : questionTabNotificationIds) {
            notificationManager.cancel(questionTabNotificationId);
        }
        questionTabNotificationIds.clear();
    }
}
