/*
 * Keeps a detail screen's circle, header and add button in step with manager events. The add
 * button is visible only while the circle is joined.
 */
package com.car.plugin.main.social.circles.presenter;

import android.view.View;

import com.car.plugin.main.social.circles.model.CircleListData;
import com.car.plugin.main.social.circles.model.CircleListener;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;

class CircleStateListener implements CircleListener {
    final CircleDetailView owner;

    CircleStateListener(CircleDetailView view) {
        this.owner = view;
    }

    /**
     * Ignores the success flag and refreshes whenever the event's circle equals the shown one.
     */
    @Override
    public void onJoined(boolean success, CircleItem circle) {
        if (owner.circle.equals(circle)) {
            owner.circle = circle;
            owner.headerView.setCircleItem(owner.circle);
            owner.addButton.setVisibility(owner.circle.isJoin() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onQuit(boolean success, CircleItem circle) {
        if (owner.circle.equals(circle)) {
            owner.circle = circle;
            owner.headerView.setCircleItem(owner.circle);
            owner.addButton.setVisibility(owner.circle.isJoin() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also runs on failed loads, re-fetching the circle by ID from the manager's lists. Those
     * lists were already replaced before this notification. A missing ID leaves the screen as it
     * is.
     */
    @Override
    public void onListLoaded(boolean success, CircleListData data) {
        CircleItem circle = CircleManager.getInstance().findCircle(owner.circle.getId());
        if (circle != null) {
            owner.circle = circle;
            owner.headerView.setCircleItem(owner.circle);
            owner.addButton.setVisibility(owner.circle.isJoin() ? View.VISIBLE : View.GONE);
        }
    }
}
