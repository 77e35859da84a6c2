package com.car.plugin.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刷新中不响应嵌套滚动
 */
public class RecyclerSwipeRefreshLayout extends SwipeRefreshLayout {
    public RecyclerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false while refreshing means this layout does not take part in the child's nested
     * scroll, so it receives no nested scroll callbacks until the refresh ends.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (isRefreshing() ? false : super.onStartNestedScroll(child, target, nestedScrollAxes));
    }
}
