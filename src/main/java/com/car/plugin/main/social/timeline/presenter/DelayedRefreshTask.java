/*
 * Runnable posted by TimelineViewImpl.scrollToTop; when it runs, it calls the view's presenter
 * refresh.
 */
package com.car.plugin.main.social.timeline.presenter;

class DelayedRefreshTask implements Runnable {

    final TimelineViewImpl view;

    DelayedRefreshTask(TimelineViewImpl view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getPresenter().refresh();
    }
}
