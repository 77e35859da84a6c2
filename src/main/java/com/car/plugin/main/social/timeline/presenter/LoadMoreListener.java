/*
 * Listener set on the XRecyclerView by TimelineViewImpl; a() does nothing and b() asks the
 * presenter to scrollToTop.
 */
package com.car.plugin.main.social.timeline.presenter;

class LoadMoreListener implements com.jcodecraeer.xrecyclerview.m {

    final TimelineViewImpl view;

    LoadMoreListener(TimelineViewImpl view) {
        this.view = view;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        view.getPresenter().scrollToTop();
    }
}
