/*
 * Sizes and fills a MsgView badge. A count of zero or less shows a plain dot, and higher counts
 * show a number capped at "99+". Both methods cast the layout params to
 * RelativeLayout.LayoutParams, so the MsgView must sit inside a RelativeLayout.
 */
package com.car.plugin.main.news.tab.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.car.plugin.main.news.tab.tablayout.widget.MsgView;

public class MsgViewUtils {
    public static void setMessageCount(MsgView msgView, int number) {
        if (null == msgView) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);

        // The dot is 5dp square with no stroke and no text, which is 15 px on a density-3 screen.
        // Counts use a 20dp square (60 px at that density), show 1 to 99 as digits and show 100 or
        // more as "99+". Both branches make the badge visible.
        if (number <= 0) {
            //显示小红点
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (20 * dm.density);
            lp.width = (int) (20 * dm.density);
            if (number > 0 && number < 100) {
                msgView.setText(number + "");
            } else {
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * The size is in pixels and the badge's visibility is left unchanged.
     */
    public static void setBadgeSize(MsgView msgView, int size) {
        if (null == msgView) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
