/*
 * Receives each RecyclerView scroll delta that RecyclerScrollListener forwards.
 */
package com.car.plugin.main.user;

import android.support.v7.widget.RecyclerView;

public interface ListScrollCallback {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
