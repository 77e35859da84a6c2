/*
 * Drives the home timeline by loading pages of ten articles from the repository and sending each
 * user action to HomeListReport. A refresh asks for page 1 and replaces the list through
 * ArticlesRefreshCallback. scrollToTop asks for the page after the last committed one and appends
 * it through ArticlesLoadMoreCallback. Both callbacks call saveSessionId, which keeps the session
 * id in memory and in Preferences. It also makes pendingPage the current page, so a failed request
 * never moves the page counter. Each later request sends that session id back to the server.
 */
package com.car.plugin.main.social.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.timeline.binderfactory.AbstractBinderFactory;
import com.car.plugin.main.social.timeline.binderfactory.TextBinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelinePresenter;
import com.car.plugin.main.social.timeline.presenter.TimelineView;
import com.car.plugin.prefs.Preferences;
import com.car.plugin.report.HomeListReport;

public class HomeFeedPresenter extends TimelinePresenter {
  private final SocialRepository articleRepo;
  /**
   * Starts at 1. Page 1 loads set it back to 1, and each successful load-more increments it.
   * After a refresh and two load-mores, the last request asked for page 3.
   */
  private int page = 1;
  /**
   * The page of the request in flight. It becomes the current page once that request succeeds.
   */
  private int pendingPage = 1;
  /**
   * Empty until the first request. It is then filled from Preferences, and each successful
   * response overwrites it.
   */
  private String sessionId = "";

  public HomeFeedPresenter(@NonNull TimelineView timelineView, SocialRepository repository) {
    super(timelineView, repository);
    this.articleRepo = repository;
  }

  @Override public AbstractBinderFactory getModel() {
    return new TextBinderFactory(this);
  }

  /**
   * Loads page 1.
   */
  public void isLoggedIn() {
    // Same path as refresh() but without the base refresh or a report, so the fragment's first
    // load does not count as a user refresh.
    requireLogin();
  }

  @Override public void scrollToTop() {
    // Asks for the page after the committed one. Example: page is 2, so the request asks for 3. If
    // it fails, page stays 2 and the next call asks for 3 again.
    pendingPage = page + 1;
    LoadHomeArticlesRequest request = registerLoginListener();
    articleRepo.loadHomeArticles(request, new ArticlesLoadMoreCallback(this, this));
    HomeListReport.reportAction(4);
  }

  @Override public int getPageSize() {
    // Matches the number(10) sent in every request.
    return 10;
  }

  private void requireLogin() {
    // Both counters go back to 1 before the request is built, so it asks for page 1 and any older
    // pending page number is dropped.
    page = pendingPage = 1;
    LoadHomeArticlesRequest request = registerLoginListener();
    articleRepo.loadHomeArticles(request, new ArticlesRefreshCallback(this, this));
  }

  private LoadHomeArticlesRequest registerLoginListener() {
    // Every request carries the current session id, the pending page, a size of 10 and a fixed
    // circle id "1".
    return new LoadHomeArticlesRequest().session_id(unregisterLoginListener())
        .page(pendingPage)
        .number(10)
        .circle_id("1");
  }

  private String unregisterLoginListener() {
    // Preferences is read only while the field is empty. After that, the in-memory value is used
    // for the life of this presenter.
    if (TextUtils.isEmpty(sessionId)) {
      sessionId = Preferences.getInstance().getSocialHomeSessionId();
    }
    return sessionId;
  }

  void saveSessionId(String sessionId) {
    this.sessionId = sessionId;
    // This is the only place where page changes after a reset, so the page moves on only when a
    // response arrives.
    page = pendingPage;
    Preferences.getInstance().setSocialHomeSessionId(this.sessionId);
  }

  @Override public void refresh() {
    super.refresh();
    // The base refresh runs first, then page 1 is requested again.
    requireLogin();
    HomeListReport.reportAction(2);
  }

  @Override public void shareArticle(Article article) {
    super.shareArticle(article);
    HomeListReport.reportAction(11);
  }

  @Override public void deleteArticle(Article article) {
    super.deleteArticle(article);
    HomeListReport.reportAction(12);
  }

  @Override public void openImagePreview(Context context, Article article, int position) {
    super.openImagePreview(context, article, position);
    HomeListReport.reportAction(6);
  }

  @Override public void likeArticle(Article article) {
    super.likeArticle(article);
    HomeListReport.reportAction(10);
  }

  @Override public void openAuthorProfile(Article article, Context context) {
    super.openAuthorProfile(article, context);
    HomeListReport.reportAction(13);
  }

  @Override public void openArticleDetail(Article item, Context context) {
    super.openArticleDetail(item, context);
    HomeListReport.reportAction(9);
  }

  @Override public void openCircle(Article article, Context context) {
    super.openCircle(article, context);
    HomeListReport.reportAction(5);
  }

  @Override public void openArticleDetailFromList(Context context, Article article) {
    super.openArticleDetailFromList(context, article);
    HomeListReport.reportAction(6);
  }

  @Override public void openArticleDetailFromComments(Context context, Article article) {
    super.openArticleDetailFromComments(context, article);
    HomeListReport.reportAction(6);
  }

  @Override public void reportExposure(Article item) {
    super.reportExposure(item);
    // Records the article id of each item that was shown, for the list report.
    HomeListReport.addLookupName(item.getArticle_id());
  }

  @Override public void openComments(Article article) {
    super.openComments(article);
    HomeListReport.reportAction(7);
  }
}
