/*
 * Handles the answer to a page-1 load of the home feed. On success it stores the session id and
 * replaces the list through refreshArticles. On failure it runs the base handling, then passes the
 * HTTP code to showLoadError so the presenter can show the error.
 */
package com.car.plugin.main.social.home;

import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.mvp.SafeLoadCallback;

class ArticlesRefreshCallback extends SafeLoadCallback {
  final HomeFeedPresenter presenter;

  ArticlesRefreshCallback(HomeFeedPresenter presenter, HomeFeedPresenter presenterRef) {
    super(presenterRef);
    this.presenter = presenter;
  }

  @Override protected void handleSuccess(Object result) {
    handleArticles((Articles) result);
  }

  @Override protected void handleFailure(int httpCode, String errorMessage) {
    super.handleFailure(httpCode, errorMessage);
    presenter.showLoadError(httpCode);
  }

  protected void handleArticles(Articles articles) {
    super.handleSuccess(articles);
    // Storing the session id here also sets page to pendingPage, which is 1 for every refresh
    // request.
    presenter.saveSessionId(articles.getSession_id());
    presenter.refreshArticles(articles.getArticles());
  }
}
