/*
 * Declares the social data operations as asynchronous calls. Each method takes a request object,
 * or a File for uploads, plus a DataCallback typed by the result. Each returns void, so results
 * arrive only through the callback. Operations without a payload use DataCallback<Void>. Joining,
 * quitting and circle listing are not declared here; implementers add them as extra public
 * methods.
 */
package com.car.plugin.main.social.data.repository;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.BaseRepository;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;

import java.io.File;

public interface SocialRepository extends BaseRepository {

  void loadHomeArticles(LoadHomeArticlesRequest request,
      DataCallback<Articles> callback);

  void loadDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback);

  /**
   * Takes the same request type as loadDetailComments; only the method chosen tells an
   * implementation whether this is a first page or a further page.
   */
  void loadMoreDetailComments(SocialDetailCommentListRequest request,
      DataCallback<Comments> callback);

  void postComment(SocialToCommentRequest request, DataCallback<Comment> callback);

  void likeComment(SocialLikeCommentRequest request, DataCallback<Void> callback);

  void postArticle(PostArticleRequest request, DataCallback<Article> callback);

  /**
   * Uses the same PostArticleRequest as postArticle, but reports only completion through Void
   * instead of returning an Article.
   */
  void updateArticle(PostArticleRequest request, DataCallback<Void> callback);

  void deleteArticle(PostArticleRequest request, DataCallback<Void> callback);

  void loadMyActions(@NonNull LoadMyListRequest request,
      DataCallback<UserActions> callback);

  void publishImageArticle(PublishImageArticleRequest request, DataCallback<Void> callback);

  /**
   * The only operation that takes a raw File instead of a request object; its result type comes
   * from the question package.
   */
  void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback);

}
