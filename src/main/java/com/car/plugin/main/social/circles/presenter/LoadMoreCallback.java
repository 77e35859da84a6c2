/*
 * Handles a next-page response for CircleArticlesPresenter. On success it stores the new session
 * id and appends the articles; on failure it stops the loading-more indicator.
 */
package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.mvp.SafeLoadCallback;

class LoadMoreCallback extends SafeLoadCallback {
  final CircleArticlesPresenter presenter;

  LoadMoreCallback(CircleArticlesPresenter presenter, CircleArticlesPresenter basePresenter) {
    super(basePresenter);
    this.presenter = presenter;
  }

  @Override protected void handleSuccess(Object data) {
    handleArticles((Articles) data);
  }

  @Override protected void handleFailure(int retCode, String message) {
    super.handleFailure(retCode, message);
    presenter.stopLoadingMore();
  }

  protected void handleArticles(Articles articles) {
    // The base handleSuccess is called by name; an unqualified call would re-enter the override
    // above.
    super.handleSuccess(articles);
    presenter.sessionId = articles.getSession_id();
    presenter.appendArticles(articles.getArticles());
  }
}
