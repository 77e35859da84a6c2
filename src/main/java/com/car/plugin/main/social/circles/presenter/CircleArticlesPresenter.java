/*
 * Loads and shows the article timeline of one circle, building on TimelinePresenter. Every load
 * sends the social repository a LoadCirclesArticlesRequest with the circle id, the current
 * sessionId and a page size of 10. The callbacks then store the session id returned in each
 * response and either replace or append the list. Most user actions go to the base class first and
 * are then reported with CircleListTwoReport under the circle's name.
 */
package com.car.plugin.main.social.circles.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.remote.request.LoadCirclesArticlesRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.timeline.binderfactory.AbstractBinderFactory;
import com.car.plugin.main.social.timeline.binderfactory.LayoutTypeBinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelinePresenter;
import com.car.plugin.main.social.timeline.presenter.TimelineView;
import com.car.plugin.report.CircleListTwoReport;

class CircleArticlesPresenter extends TimelinePresenter {
  private String circleId;

  /**
   * Paging token. RefreshCallback, ReloadCallback and LoadMoreCallback write it from every
   * successful response, and it is sent back with the next request.
   */
  String sessionId = "";

  private CircleItem circle;

  CircleArticlesPresenter(@NonNull TimelineView view, SocialRepository repository) {
    super(view, repository);
  }

  /**
   * Must run before any load, because buildRequest reads circleId. The circle lookup may return
   * null, and every report then uses an empty name.
   */
  public void setCircleId(String circleId) {
    this.circleId = circleId;
    this.circle = CircleManager.getInstance().findCircle(circleId);
  }

  @Override
  public AbstractBinderFactory getModel() {
    return new LayoutTypeBinderFactory(this);
  }

  public void loadFirstPage() {
    getView().hideStatus();
    // Unlike refresh, this keeps the current sessionId.
    loadArticles(new RefreshCallback(this, this), 10);
  }

  @Override
  public void scrollToTop() {
    // This override loads the next page through LoadMoreCallback, which appends to the list rather
    // than replacing it.
    loadArticles(new LoadMoreCallback(this, this), 10);
    CircleListTwoReport.reportAction(4, circle == null ? "" : circle.getName());
  }

  @Override protected int getPageSize() {
    return 10;
  }

  @Override public void refresh() {
    super.refresh();
    // sessionId is cleared after the base refresh and before the request is built, so the reload
    // does not carry over the old paging token.
    sessionId = "";
    loadArticles(new ReloadCallback(this, this), 10);
    CircleListTwoReport.reportAction(2, circle == null ? "" : circle.getName());
  }

  @Override public void shareArticle(Article article) {
    super.shareArticle(article);
    CircleListTwoReport.reportAction(11, circle == null ? "" : circle.getName());
  }

  @Override public void deleteArticle(Article article) {
    super.deleteArticle(article);
    CircleListTwoReport.reportAction(12, circle == null ? "" : circle.getName());
  }

  @Override public void openImagePreview(Context context, Article article, int imagePosition) {
    super.openImagePreview(context, article, imagePosition);
    CircleListTwoReport.reportAction(6, circle == null ? "" : circle.getName());
  }

  @Override public void likeArticle(Article article) {
    super.likeArticle(article);
    CircleListTwoReport.reportAction(10, circle == null ? "" : circle.getName());
  }

  @Override public void openAuthorProfile(Article article, Context context) {
    super.openAuthorProfile(article, context);
    CircleListTwoReport.reportAction(14, circle == null ? "" : circle.getName());
  }

  @Override public void openArticleDetail(Article article, Context context) {
    super.openArticleDetail(article, context);
    CircleListTwoReport.reportAction(9, circle == null ? "" : circle.getName());
  }

  @Override public void openCircle(Article article, Context context) {
    super.openCircle(article, context);
    CircleListTwoReport.reportAction(5, circle == null ? "" : circle.getName());
  }

  @Override public void openArticleDetailFromList(Context context, Article article) {
    super.openArticleDetailFromList(context, article);
    // Shares action code 6 with openImagePreview and openArticleDetailFromComments.
    CircleListTwoReport.reportAction(6, circle == null ? "" : circle.getName());
  }

  @Override public void openArticleDetailFromComments(Context context, Article article) {
    super.openArticleDetailFromComments(context, article);
    CircleListTwoReport.reportAction(6, circle == null ? "" : circle.getName());
  }

  @Override public void reportExposure(Article article) {
    super.reportExposure(article);
    // Exposure is not reported as an action; only the article id is collected.
    CircleListTwoReport.addLookupName(article.getArticle_id());
  }

  @Override public void openComments(Article article) {
    super.openComments(article);
    CircleListTwoReport.reportAction(7, circle == null ? "" : circle.getName());
  }

  private void loadArticles(DataCallback<Articles> callback, int number) {
    // The repository comes from SocialRepositoryImpl.getInstance() rather than from the one passed
    // to the constructor.
    SocialRepositoryImpl.getInstance().loadCirclesArticles(buildRequest(number), callback);
  }

  private LoadCirclesArticlesRequest buildRequest(int number) {
    LoadCirclesArticlesRequest request = new LoadCirclesArticlesRequest();
    request.setSession_id(sessionId);
    request.setCircle_id(circleId);
    request.setNumber(number);
    return request;
  }
}
