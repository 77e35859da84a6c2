/*
 * Wires a SwipeRefreshLayout and a RecyclerView to a ListLoadCallback: a pull gesture calls
 * onRefreshRequested, and coming to rest with the last item visible calls onLoadMoreRequested.
 * bind registers this as the refresh listener and attaches a RecyclerScrollListener, which feeds
 * scroll-state changes into checkLoadMore and scroll deltas to the optional scrollCallback.
 * setRefreshing drives the spinner; turning it on goes through a delayed DelayedRefreshTask that
 * reads the shared refreshing field.
 */
package com.car.plugin.main.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RefreshLoadController implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private ListLoadCallback callback;
    SwipeRefreshLayout refreshLayout;
    /**
     * Last value passed to setRefreshing, read by DelayedRefreshTask when it runs.
     */
    boolean refreshing;
    ListScrollCallback scrollCallback;

    public RefreshLoadController(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ListLoadCallback callback) {
        bind(refreshLayout, recyclerView, callback);
    }

    public void bind(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ListLoadCallback callback) {
        this.callback = callback;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;

        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark);

        this.recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    public void checkLoadMore(RecyclerView recyclerView, int newState) {
        // Checks only once scrolling has stopped, so onLoadMoreRequested fires once per settle
        // rather than on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Stays -1 for layout managers other than the three handled below.
            int lastVisibleItem = -1;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if(layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                // Staggered grids report one last position per span, so the largest is taken; for
                // example, two spans ending at 18 and 19 give 19.
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItem = findMaxPosition(into);
            }

            // 判断是否滚动到底部，加载更多
            if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                //加载更多功能的代码
                callback.onLoadMoreRequested();
            }
        }
    }

    public void setScrollCallback(ListScrollCallback callback) {
        this.scrollCallback = callback;
    }

    private int findMaxPosition(int[] into) {
        int max = into[0];
        for (int value : into) {
            max = Math.max(value, max);
        }
        return max;
    }

    public void setRefreshing(boolean refreshResult) {
        this.refreshing = refreshResult;
        if(refreshResult) {
            // The spinner turns on 50 ms later. Because DelayedRefreshTask reads refreshing when
            // it runs, a setRefreshing(false) within those 50 ms leaves the spinner off.
            refreshLayout.postDelayed(new DelayedRefreshTask(this), 50);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        callback.onRefreshRequested();
    }
}
