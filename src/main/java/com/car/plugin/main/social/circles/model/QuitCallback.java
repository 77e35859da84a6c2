/*
 * Result handler for CircleManager.quitCircle. On success, listeners are notified before the
 * circle moves from joined back to unjoined. On failure, only a false notification is sent.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.CircleItem;

class QuitCallback implements DataCallback<Void> {
    final CircleItem circle;
    final CircleManager manager;

    QuitCallback(CircleManager manager, CircleItem circle) {
        this.manager = manager;
        this.circle = circle;
    }

    @Override
    public void onSuccess(Void data) {
        manager.notifyQuit(true, circle);
        manager.unjoinedCircles.add(circle);
        manager.joinedCircles.remove(circle);
    }

    @Override
    public void onError(int code, String message) {
        manager.notifyQuit(false, circle);
    }
}
