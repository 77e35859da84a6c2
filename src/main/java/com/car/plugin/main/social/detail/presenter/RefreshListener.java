/*
 * On swipe-to-refresh, reloads the article by its current id and then runs both comment loads on
 * the page's presenter, in that order.
 */
package com.car.plugin.main.social.detail.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SocialDetailPresenter page;

    RefreshListener(SocialDetailPresenter page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.presenter.loadArticle(page.presenter.getArticleId());
        page.presenter.loadComments();
        page.presenter.reloadComments();
    }
}
