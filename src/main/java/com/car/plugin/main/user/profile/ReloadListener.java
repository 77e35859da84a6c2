/*
 * Retry hook for the status helper's error screen: a retry restarts loading from the first page
 * via refreshData.
 */
package com.car.plugin.main.user.profile;

import com.car.plugin.main.user.RetryCallback;

class ReloadListener implements RetryCallback {
    final BaseRecyclerFragment fragment;

    ReloadListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.refreshData();
    }
}
