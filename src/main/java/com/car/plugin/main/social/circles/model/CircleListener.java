/*
 * Callbacks that CircleManager sends to every registered screen after join, quit and list-load
 * attempts.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.social.data.bean.CircleItem;

public interface CircleListener {
    void onJoined(boolean success, CircleItem circle);

    void onQuit(boolean success, CircleItem circle);

    void onListLoaded(boolean success, CircleListData data);
}
