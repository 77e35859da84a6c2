package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.social.circles.model.CircleListData;
import com.car.plugin.main.social.circles.model.CircleListener;
import com.car.plugin.main.social.data.bean.CircleItem;

/**
 * Sends shared circle events to the list screen. Join and quit are applied to the adapter only when
 * the success flag is set.
 */
class CircleChangeListener implements CircleListener {
    final CirclesView owner;

    CircleChangeListener(CirclesView view) {
        this.owner = view;
    }

    @Override
    public void onJoined(boolean success, CircleItem circle) {
        if (success) {
            owner.onCircleJoined(circle);
        }
    }

    @Override
    public void onQuit(boolean success, CircleItem circle) {
        if (success) {
            owner.onCircleQuit(circle);
        }
    }

    @Override
    public void onListLoaded(boolean success, CircleListData data) {
        // Data is null when the load fails, so it is read only on success.
        if (success) {
            // The screen is cleared, then joined circles are added, then the others; the last step
            // also shows the content.
            owner.clearCircles();
            owner.appendCircles(data.getJoinedCircles());
            owner.onCirclesLoaded(data.getUnjoinedCircles());
        } else {
            owner.showLoadFailed();
        }
    }

}
