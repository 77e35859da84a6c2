/*
 * A retry from the LoadingHelper re-runs the search through the presenter's commitSearch, reached
 * via the controller's host.
 */
package com.car.plugin.main.question.search.ui;

import com.car.plugin.main.user.RetryCallback;

class SearchPanelCallback implements RetryCallback {
    final SearchPanelController panel;

    SearchPanelCallback(SearchPanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onRetry() {
        panel.host.commitSearch();
    }
}
