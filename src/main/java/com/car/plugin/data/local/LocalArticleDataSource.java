/*
 * Local side of the SocialRepository contract, backed by the greenDAO article database that the
 * ArticleDbManager singleton manages. Building an instance initializes that shared manager with
 * the given context, so one must exist before saveArticle is used. saveArticle passes non-null
 * articles to the manager, which refreshes counts only on rows already stored under the same
 * article id.
 */
package com.car.plugin.data.local;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.callback.LocalConfig;
import com.car.plugin.data.callback.SocialRepository;
import com.car.plugin.data.local.db.ArticleDbManager;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.OtherPersonInfoRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

public class LocalArticleDataSource implements SocialRepository {
    private LocalConfig callback;


    /**
     * init on the shared singleton creates the store only on its first call, so the database keeps
     * the context from the first data source built and ignores later contexts.
     */
    public LocalArticleDataSource(@NonNull Context context, @NonNull LocalConfig callback) {
        this.callback = callback;
        ArticleDbManager.getInstance().init(context);
    }


    @Override
    public void loadArticle(String articleId,@NonNull DataCallback<Article> callback) {

    }

    @Override
    public void loadArticleComments(LoadArticleCommentsRequest request,DataCallback<Comments> callback) {

    }

    @Override
    public void loadArticleReplies(LoadArticleCommentsRequest request, DataCallback<Comments> callback) {

    }

    @Override
    public void sendComment(ToSendCommentsRequest request,DataCallback<Comment> callback) {

    }

    @Override
    public void likeComment(LikeCommentRequest request,DataCallback<Void> callback) {

    }

    @Override
    public void loadMyFavArticles(LoadMyListRequest request,DataCallback<MyFavArticleListCursor> callback){

    }

    @Override
    public void loadMyCommentList(LoadMyListRequest request,DataCallback<MyCommentListCursor> callback){

    }

    @Override
    public void likeArticle(LikeArticleRequest request,@NonNull  DataCallback<Void> callback) {

    }


    @Override
    public void loadOtherPersonInfo(OtherPersonInfoRequest request, @NonNull DataCallback<OtherPersonInfo> callback) {

    }

    /**
     * Null articles are dropped here because ArticleDbManager.saveArticle takes a non-null article
     * and the task it queues reads the article's id and counts.
     */
    public void saveArticle(Article article) {
        if (article != null) {
            ArticleDbManager.getInstance().saveArticle(article);
        }
    }
}
