/*
 * Result handler for CircleManager.joinCircle. On success, listeners are notified first and only
 * then is the circle moved from unjoined to joined. On failure, listeners get false and the lists
 * stay unchanged.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.CircleItem;

class JoinCallback implements DataCallback<Void> {
    final CircleManager manager;
    final CircleItem circle;

    JoinCallback(CircleManager manager, CircleItem circle) {
        this.manager = manager;
        this.circle = circle;
    }

    @Override
    public void onSuccess(Void data) {
        manager.notifyJoined(true, circle);
        manager.unjoinedCircles.remove(circle);
        manager.joinedCircles.add(circle);
    }

    @Override
    public void onError(int code, String message) {
        manager.notifyJoined(false, circle);
    }
}
