/*
 * Reacts once to a user-info change after a login prompt: it detaches itself from LoginManager,
 * points newsDetailHelper at storage for the current account and rechecks whether that account
 * liked the article.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.news.detail.comment.PrefsHelper;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;

class NewsRefreshListener implements UserInfoListener {
    final DetailPresenterImpl presenter;

    NewsRefreshListener(DetailPresenterImpl detailPresenterImpl) {
        this.presenter = detailPresenterImpl;
    }

    @Override
    public void onUserInfoChanged() {
        // Unregistering first means later user-info changes no longer reach this page.
        presenter.unregisterNewsListener();
        presenter.newsDetailHelper = PrefsHelper.getInstance(presenter.activity,
                LoginManager.getInstance().getAccountId(), "social");
        presenter.refreshLikeState();
    }
}
