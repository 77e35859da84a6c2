/*
 * A lazily created, process-wide repository that forwards social operations to a
 * SocialRemoteDataSource. The exception is join, quit and joined-circle listing, which go to a
 * StubSocialRepository when isLocal is true. No method adds caching, mapping or threading; each
 * passes the request and the caller's callback straight through, so callback timing and thread
 * depend on the chosen source. Beyond the interface, it exposes circle loading, circle articles,
 * supported link types, video resolution and link publishing. Both sources are created once and
 * kept for the instance's lifetime.
 */
package com.car.plugin.main.social.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.bean.SupportedLinkType;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.bean.VideoInfo;
import com.car.plugin.main.social.data.local.StubSocialRepository;
import com.car.plugin.main.social.data.remote.SocialRemoteDataSource;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.remote.request.LoadCirclesArticlesRequest;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishLinkRequest;
import com.car.plugin.main.social.data.remote.request.QuitCircleRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;
import com.car.plugin.main.social.data.remote.request.VideoResolveRequest;

import java.io.File;
import java.util.List;

public class SocialRepositoryImpl implements SocialRepository {

  /**
   * Holds the single shared instance once getInstance first creates it.
   */
  private static SocialRepositoryImpl instance = null;

  private final SocialRemoteDataSource remoteSource;
  private final StubSocialRepository localSource;

  private SocialRepositoryImpl(Context context) {
    remoteSource = new SocialRemoteDataSource();
    localSource = new StubSocialRepository();
  }

  /**
   * Creates the instance on the first call with MainPluginApp's application context and returns
   * that same instance afterwards.
   */
  public static SocialRepositoryImpl getInstance() {
    if (instance == null) {
      instance = new SocialRepositoryImpl(MainPluginApp.getAppContext());
    }
    return instance;
  }

  @Override
  public void loadHomeArticles(LoadHomeArticlesRequest request, DataCallback<Articles> callback) {
    remoteSource.loadHomeArticles(request, callback);
  }

  @Override
  public void updateArticle(PostArticleRequest request, DataCallback<Void> callback) {
    remoteSource.updateArticle(request, callback);
  }

  @Override
  public void deleteArticle(PostArticleRequest request, DataCallback<Void> callback) {
    remoteSource.deleteArticle(request, callback);
  }

  public void joinCircle(@NonNull JoinCircleRequest request,
      @NonNull DataCallback<Void> callback, boolean isLocal) {
    // The flag chooses the source and is passed on unchanged. For example, joinCircle(req, cb,
    // true) reaches the local source, whose empty body never calls cb, while false sends req to
    // the remote source.
    if (isLocal) {
      localSource.joinCircle(request, callback, true);
    } else {
      remoteSource.joinCircle(request, callback, false);
    }
  }

  public void quitCircle(@NonNull QuitCircleRequest request,
      @NonNull DataCallback<Void> callback, boolean isLocal) {
    // Same routing as joinCircle: true goes to the local source and false goes to remote
    // quitCircle.
    if (isLocal) {
      localSource.quitCircle(request, callback, true);
    } else {
      remoteSource.quitCircle(request, callback, false);
    }
  }

  public void loadStringList(@NonNull DataCallback<List<String>> callback, boolean isLocal) {
    if (isLocal) {
      localSource.loadStringList(callback, true);
    } else {
      // The remote branch fills the string list from getJoinedCircles, so the strings are the
      // user's joined circles.
      remoteSource.getJoinedCircles(callback, false);
    }
  }

  public void loadSupportedLinkTypes(@NonNull DataCallback<SupportedLinkType> callback) {
    // Remote only; there is no local path for link types.
    remoteSource.getSupportedLinkTypes(callback);
  }

  public void loadCircleItems(@NonNull DataCallback<List<CircleItem>> callback) {
    // Loads every circle from the remote getAllCircles, unlike loadStringList, which covers only
    // joined circles.
    remoteSource.getAllCircles(callback);
  }

  public void loadCirclesArticles(LoadCirclesArticlesRequest request,
      DataCallback<Articles> callback) {
    // Circle-specific article loading, separate from loadHomeArticles and outside the interface.
    remoteSource.loadCirclesArticles(request, callback);
  }

  @Override
  public void loadDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback) {
    remoteSource.loadDetailComments(request, callback);
  }

  @Override
  public void loadMoreDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback) {
    remoteSource.loadMoreDetailComments(request, callback);
  }

  @Override
  public void postComment(SocialToCommentRequest request, DataCallback<Comment> callback) {
    remoteSource.postComment(request, callback);
  }

  @Override
  public void likeComment(SocialLikeCommentRequest request, DataCallback<Void> callback) {
    remoteSource.likeComment(request, callback);
  }

  @Override
  public void postArticle(PostArticleRequest request, DataCallback<Article> callback) {
    remoteSource.postArticle(request, callback);
  }

  @Override
  public void loadMyActions(@NonNull LoadMyListRequest request,
      DataCallback<UserActions> callback) {
    remoteSource.loadMyActions(request, callback);
  }

  @Override
  public void publishImageArticle(@NonNull PublishImageArticleRequest request, DataCallback<Void> callback) {
    remoteSource.publishImageArticle(request, callback);
  }

  public void resolveVideo(VideoResolveRequest request, DataCallback<VideoInfo> callback) {
    // Maps to the remote parseVideoLink; the method names differ, but the request and callback
    // pass through unchanged.
    remoteSource.parseVideoLink(request, callback);
  }

  public void publishLink(PublishLinkRequest request, DataCallback<Void> callback) {
    // Link publishing exists only here, not in SocialRepository, so callers need this concrete
    // type to use it.
    remoteSource.publishLink(request, callback);
  }

  /**
   * Passes the file through with no existence or size check at this level.
   */
  @Override public void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback) {
    remoteSource.uploadImage(file, callback);
  }
}
