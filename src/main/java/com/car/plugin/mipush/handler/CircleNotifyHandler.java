/*
 * Shows a notification for a circle push to a logged-in user. handle parses the message type,
 * drops any type that toNotifyType maps to 0, takes an id from generateNotificationId and builds
 * an Intent for MiPushCircleService that carries that id and the article id. The title and
 * subtitle travel in a Bundle to the host module's showNotification. The static lastNotificationId
 * is shared by every instance.
 */
package com.car.plugin.mipush.handler;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.mipush.service.MiPushCircleService;
import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.interfaces.IPushMsg;

import java.util.Date;

public class CircleNotifyHandler implements PushHandler {
    private static int lastNotificationId = -1;

    @Override
    public void handle(IPushMsg iPushMsg) {
        if (LoginManager.getInstance().isLoggedIn()) {
            //push type
            int pushType = -1;
            try {
                // A missing or non-numeric type leaves pushType at -1, which maps to 0, so nothing
                // is shown.
                pushType = Integer.parseInt(iPushMsg.getValue("type"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            int notifyType = toNotifyType(pushType);
            if (notifyType != 0) {
                //通知消息的id
                int notificationId = generateNotificationId();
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

                    // The notification id doubles as the request code. Android ignores extras when
                    // it matches PendingIntents, so distinct codes keep each notification's own
                    // article id, and FLAG_CANCEL_CURRENT replaces an older one that has the same
                    // code.
                    PendingIntent pendingIntent = PendingIntent.getService(MainPluginApp.getAppContext(), notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    try {
                        HostInfocDelegate.getHostInfocModule().showNotification(notificationId, bundle, pendingIntent);
                    } catch (NoSuchMethodError error) {
                        error.printStackTrace();
                    }


                }
            }
        }
    }


    /**
     * Only push types 202 and 203 map to 1; every other type, including -1 from a failed parse,
     * maps to 0.
     */
    private int toNotifyType(int type) {
        int result = 0;
        switch (type) {
            case 202:
                result = 1;
                break;
            case 203:
                result = 1;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns null unless the notify type is 1. For 1 it fills the extras that MiPushCircleService
     * reads, with article_id stored under detail_id.
     */
    private Intent buildIntent(int notifyType, IPushMsg iPushMsg, int notificationId, int type) {
        Intent intent = new Intent(MainPluginApp.getAppContext(), MiPushCircleService.class);
        switch (notifyType) {
            case 1:
            {
                intent.putExtra("notification_id", notificationId);
                intent.putExtra("type", type);
                intent.putExtra("push_type", notifyType);
                String articleId = iPushMsg.getValue("article_id");
                intent.putExtra("detail_id", articleId);
                break;
            }
            default:
                intent = null;
                break;
        }
        return intent;
    }

    private int generateNotificationId() {
        // Takes the last six digits of the epoch milliseconds, so the id stays within 0..999999; a
        // time ending in 123456 yields 123456.
        String timeStr = String.valueOf(new Date().getTime());
        int startIndex = timeStr.length() - 6;
        startIndex = startIndex >= 0 ? startIndex : 0;
        String idStr = timeStr.substring(startIndex);
        int id = Integer.valueOf(idStr);
        // Pushes in the same millisecond would share an id, so the later notification would
        // replace the earlier one. Such a push takes the id after the last one instead, which can
        // run a little ahead of the clock.
        if (id <= lastNotificationId && lastNotificationId - id < 1000) {
            // For example, a last id of 123456 and a new reading of 123456 give 123457, and after
            // 999999 the modulo wraps to 0.
            id = (lastNotificationId + 1) % 1000000;
        }
        lastNotificationId = id;
        return id;
    }


}
