/*
 * Social operations a repository offers: article loading, comments and replies, likes, the user's
 * lists and other users' profiles, each answering asynchronously through a DataCallback.
 */
package com.car.plugin.data.callback;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

public interface SocialRepository extends BaseRepository {
    /**
     * CarRepository's implementation also stores the loaded article locally.
     */
    void loadArticle(String articleId, @NonNull DataCallback<Article> callback);

    void loadArticleComments(LoadArticleCommentsRequest request, DataCallback<Comments> callback);

    /**
     * Uses the same request and result types as loadArticleComments.
     */
    void loadArticleReplies(LoadArticleCommentsRequest request, DataCallback<Comments> callback);

    /**
     * Void callbacks signal only success or failure.
     */
    void likeComment(LikeCommentRequest request, DataCallback<Void> callback);

    /**
     * Delivers a single Comment, not a Comments list.
     */
    void sendComment(ToSendCommentsRequest request, DataCallback<Comment> callback);

    /**
     * Marks its callback NonNull, unlike the comment methods above.
     */
    void loadMyFavArticles(LoadMyListRequest request, @NonNull DataCallback<MyFavArticleListCursor> callback);

    void loadMyCommentList(LoadMyListRequest request, @NonNull DataCallback<MyCommentListCursor> callback);

    void likeArticle(LikeArticleRequest request, @NonNull DataCallback<Void> callback);

    void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull DataCallback<OtherPersonInfo> callback);
}
