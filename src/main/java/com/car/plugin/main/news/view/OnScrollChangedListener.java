/*
 * Receives the new horizontal and vertical scroll offsets each time NestedScrollViewWrapper
 * scrolls.
 */
package com.car.plugin.main.news.view;

public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t);
}
