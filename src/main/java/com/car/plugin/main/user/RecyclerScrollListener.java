/*
 * Scroll listener that RefreshLoadController attaches to its RecyclerView. Scroll-state changes go
 * to checkLoadMore to detect reaching the end, and each scroll delta goes to the controller's
 * optional scrollCallback.
 */
package com.car.plugin.main.user;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final RefreshLoadController controller;

    RecyclerScrollListener(RefreshLoadController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        controller.checkLoadMore(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollCallback stays null until setScrollCallback is called.
        if(controller.scrollCallback != null) {
            controller.scrollCallback.onScrolled(recyclerView, dx, dy);
        }
    }
}
