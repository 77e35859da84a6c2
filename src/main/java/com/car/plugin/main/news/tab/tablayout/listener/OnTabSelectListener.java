/*
 * Callback for tab taps, split between choosing a new position and tapping the position already
 * selected.
 */
package com.car.plugin.main.news.tab.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
