/*
 * When run, applies the controller's refreshing flag to its SwipeRefreshLayout, reading the flag
 * at run time rather than when the task was posted.
 */
package com.car.plugin.main.user;

class DelayedRefreshTask implements Runnable {
    final RefreshLoadController controller;

    DelayedRefreshTask(RefreshLoadController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refreshLayout.setRefreshing(controller.refreshing);
    }
}
