/*
 * Handles the answer to a home-feed load-more request. On success it runs the base success
 * handling, stores the returned session id, which also makes the pending page the current one, and
 * appends the articles. On failure it runs the base failure handling, then calls stopLoadingMore.
 */
package com.car.plugin.main.social.home;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.mvp.SafeLoadCallback;

import java.util.List;

class ArticlesLoadMoreCallback extends SafeLoadCallback {
  final HomeFeedPresenter presenter;

  ArticlesLoadMoreCallback(HomeFeedPresenter presenter, HomeFeedPresenter presenterRef) {
    super(presenterRef);
    this.presenter = presenter;
  }

  @Override protected void handleSuccess(Object result) {
    handleArticles((Articles) result);
  }

  @Override protected void handleFailure(int httpCode, String errorMessage) {
    super.handleFailure(httpCode, errorMessage);
    presenter.stopLoadingMore();
  }

  protected void handleArticles(Articles articles) {
    super.handleSuccess(articles);
    // saveSessionId also copies pendingPage into page, so the page number moves on only when a
    // load-more succeeds.
    presenter.saveSessionId(articles.getSession_id());
    List<Article> articleList = articles.getArticles();
    presenter.appendArticles(articleList);
  }
}
