/*
 * Keeps named DialogGroup instances in a static map and builds the share dialog in the group named
 * DialogGroupManual. show inflates the layout, gives each of the five buttons a click listener
 * carrying its code, and routes dismiss results to the ShareDialogListener through
 * DismissForwarder. The button listeners close the dialog by calling dismiss with the same group
 * name, which is how a tap becomes a result code.
 */
package com.car.plugin.share.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.main.R;

import java.util.HashMap;

/**
 * sjk dialog 管理器
 *
 */
public final class DialogManager {

    private static HashMap<String, DialogGroup> dialogGroups;

    /**
     * Creates the map and the group on first use, so each name maps to one DialogGroup that lasts
     * as long as the class.
     */
    private static DialogGroup getGroup(final String name) {

        if (null == dialogGroups) {
            dialogGroups = new HashMap<String, DialogGroup>();
        }

        if (null == dialogGroups.get(name)) {
            dialogGroups.put(name, new DialogGroup());
        }

        return dialogGroups.get(name);
    }

    public static boolean dismiss(final String groupName, final int dismissResult) {
        return getGroup(groupName).dismiss(dismissResult);
    }

    public static boolean show(Context context,
                               int dropZone,
                               int wechatMoments,
                               int wechatFriend,
                               int qq,
                               int qzone,
                               int more,
                               final ShareDialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        view.findViewById(R.id.share_id_wechat_moments).setOnClickListener(new MomentsClickListener(wechatMoments));
        view.findViewById(R.id.share_id_wechat_friend).setOnClickListener(new WeChatFriendClickListener(wechatFriend));
        view.findViewById(R.id.share_id_qq).setOnClickListener(new QQClickListener(qq));
        view.findViewById(R.id.share_id_qzone).setOnClickListener(new QzoneClickListener(qzone));
        view.findViewById(R.id.share_id_more).setOnClickListener(new MoreClickListener(more));

        final int groupId = 11;
        // closePrevious is false, so while the group still holds a dialog this returns false and
        // no new dialog is shown.
        boolean result = getGroup("DialogGroupManual").show(context, groupId, view, 0, true, false, new DismissForwarder(dialogListener));
        if (result) {
            result = getGroup("DialogGroupManual").showDialog(false);
            if (!result) {
                // Not shown: release it so later shows are not refused.
                getGroup("DialogGroupManual").dismiss(0);
                return false;
            }
            // Position and size are set after showing: the dialog sits at the bottom, as wide as
            // the screen and dropZone pixels high.
            getGroup("DialogGroupManual").setPosition(Gravity.BOTTOM, 0, 0);
            final Point size = new Point();
            getGroup("DialogGroupManual").fillScreenSize(size);
            getGroup("DialogGroupManual").setSize(size.x, dropZone);
        }
        return result;
    }
}
