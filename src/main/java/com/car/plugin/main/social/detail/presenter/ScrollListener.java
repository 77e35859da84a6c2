/*
 * Forwards each scroll change to the header, passing t as the scroll offset for both the toolbar
 * fade and the maximum-scroll record.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.news.view.OnScrollChangedListener;

class ScrollListener implements OnScrollChangedListener {
    final ArticleDetailHeader header;

    ScrollListener(ArticleDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        header.updateToolbarAlpha(t);
        header.updateMaxScroll(t);
    }
}
