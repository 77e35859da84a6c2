/*
 * Forwards scroll-state changes from the invite list to InvitePopup.handleScrollState, which
 * decides whether to load another page; per-pixel scroll events get only the default handling.
 */
package com.car.plugin.main.question.detail.actions;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final InvitePopup popup;

    LoadMoreScrollListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        popup.handleScrollState(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
