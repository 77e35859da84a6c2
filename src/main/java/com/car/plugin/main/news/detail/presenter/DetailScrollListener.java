/*
 * Forwards each vertical scroll offset to the controller, which fades the toolbar and records the
 * deepest offset that isContentFitting compares against.
 */
package com.car.plugin.main.news.detail.presenter;

import com.car.plugin.main.news.view.OnScrollChangedListener;

class DetailScrollListener implements OnScrollChangedListener {
    final DetailViewController presenter;
    DetailScrollListener(DetailViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        presenter.updateToolbarAlpha(t);
        presenter.updateMaxScroll(t);
    }
}
