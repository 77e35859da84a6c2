/*
 * Receives pull-to-refresh and scroll-to-bottom load requests from RefreshLoadController.
 */
package com.car.plugin.main.user;

public interface ListLoadCallback {
    void onRefreshRequested();
    void onLoadMoreRequested();
}
