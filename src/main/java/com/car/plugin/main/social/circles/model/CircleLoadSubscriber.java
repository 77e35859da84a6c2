/*
 * The final stage of CircleManager.loadCircles. It replaces the manager's joined and unjoined
 * lists with the loaded split and then notifies all listeners. On error it reports failure with
 * null data.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.question.brand.rx.Subscriber;

class CircleLoadSubscriber extends Subscriber<CircleListData> {
    final CircleManager manager;

    CircleLoadSubscriber(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        manager.notifyListLoaded(false, null);
    }

    @Override
    public void onNext(CircleListData data) {
        // The lists are replaced before notifying, so listeners that call findCircle see the new
        // data.
        manager.joinedCircles.clear();
        manager.unjoinedCircles.clear();
        manager.joinedCircles.addAll(data.getJoinedCircles());
        manager.unjoinedCircles.addAll(data.getUnjoinedCircles());
        manager.notifyListLoaded(true, data);
    }
}
