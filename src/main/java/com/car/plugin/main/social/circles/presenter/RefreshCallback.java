/*
 * Handles the response to CircleArticlesPresenter.loadFirstPage. Success stores the session id and
 * replaces the list; failure shows a load error with the return code.
 */
package com.car.plugin.main.social.circles.presenter;

import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.mvp.SafeLoadCallback;

class RefreshCallback extends SafeLoadCallback {
  final CircleArticlesPresenter presenter;

  RefreshCallback(CircleArticlesPresenter presenter, CircleArticlesPresenter basePresenter) {
    super(basePresenter);
    this.presenter = presenter;
  }

  @Override protected void handleSuccess(Object data) {
    handleArticles((Articles) data);
  }

  @Override protected void handleFailure(int retCode, String message) {
    super.handleFailure(retCode, message);
    presenter.showLoadError(retCode);
  }

  protected void handleArticles(Articles articles) {
    // Calling the base handleSuccess by name avoids looping back into the override.
    super.handleSuccess(articles);
    presenter.sessionId = articles.getSession_id();
    presenter.refreshArticles(articles.getArticles());
  }
}
