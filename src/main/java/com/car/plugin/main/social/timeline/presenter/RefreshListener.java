/*
 * Swipe-to-refresh listener that TimelineViewImpl attaches only when a SwipeRefreshLayout exists;
 * each pull calls the presenter's refresh.
 */
package com.car.plugin.main.social.timeline.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TimelineViewImpl view;

    RefreshListener(TimelineViewImpl view) {
        this.view = view;
    }

    @Override public void onRefresh() {
        view.getPresenter().refresh();
    }
}
