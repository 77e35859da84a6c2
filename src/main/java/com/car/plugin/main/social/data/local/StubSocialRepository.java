/*
 * Implements SocialRepository with every method body empty. No request is sent, nothing is stored
 * and no callback is invoked. It also gives bodies to the join, quit and string-list methods with
 * an isLocal flag, which SocialRepositoryImpl calls when its own isLocal argument is true.
 */
package com.car.plugin.main.social.data.local;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.remote.request.QuitCircleRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;

import java.io.File;
import java.util.List;

public class StubSocialRepository implements SocialRepository {

  public void joinCircle(@NonNull JoinCircleRequest request,
      @NonNull DataCallback<Void> callback, boolean isLocal) {

  }

  public void quitCircle(@NonNull QuitCircleRequest request,
      @NonNull DataCallback<Void> callback, boolean isLocal) {

  }

  public void loadStringList(@NonNull DataCallback<List<String>> callback, boolean isLocal) {

  }

  /**
   * Returns without calling the callback, so a caller that waits for success or failure before
   * continuing receives neither. The same holds for every method below.
   */
  @Override
  public void loadDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback) {

  }

  @Override
  public void loadMoreDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback) {

  }

  @Override
  public void postComment(SocialToCommentRequest request,
      DataCallback<Comment> callback) {

  }

  @Override
  public void likeComment(SocialLikeCommentRequest request,
      DataCallback<Void> callback) {

  }

  /**
   * Neither an Article nor an error is delivered for a post; deleteArticle, updateArticle and
   * publishImageArticle likewise report nothing.
   */
  @Override
  public void postArticle(PostArticleRequest request, DataCallback<Article> callback) {

  }

  @Override
  public void loadHomeArticles(LoadHomeArticlesRequest request, DataCallback<Articles> callback) {
  }

  @Override
  public void deleteArticle(PostArticleRequest request, DataCallback<Void> callback) {

  }

  @Override
  public void updateArticle(PostArticleRequest request, DataCallback<Void> callback) {

  }

  @Override
  public void loadMyActions(@NonNull LoadMyListRequest request,
      DataCallback<UserActions> callback) {

  }

  @Override
  public void publishImageArticle(PublishImageArticleRequest request, DataCallback<Void> callback) {
  }

  /**
   * The file is not read or checked, and the callback is not called.
   */
  @Override
  public void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback) {
  }
}
