/*
 * Declares what the article detail screen and its comment adapter call on their presenter, on top
 * of the TimelineActions it implements. It is bound to a DetailView through BasePresenter, and the
 * implementation keeps the article and comment state and answers through that view.
 */
package com.car.plugin.main.social.detail.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.mvp.BasePresenter;

import java.util.List;

public abstract class DetailPresenter extends BasePresenter<DetailView>
        implements TimelineActions {

    public DetailPresenter(@NonNull DetailView detailView) {
        super(detailView);
    }

    public abstract Article getArticle();

    public abstract void setArticle(Article article);

    public abstract String getArticleId();

    public abstract void setArticleId(String articleId);

    public abstract void setCommentType(String type);

    public abstract void finishWithResult(Activity activity);

    public abstract void loadArticle(String articleId);

    public abstract void likeArticle();

    public abstract void sendComment(String content);

    public abstract void likeComment(Comment comment);

    public abstract void replyToComment(Comment comment);

    public abstract void openCommentPage(String userId);

    public abstract void showCommentCertification(Comment comment);

    public abstract void loadComments();

    public abstract void reloadComments();

    public abstract void loadMoreComments();

    /**
     * CommentAdapter passes its own lists and then refreshes every row, so the change has to be
     * made on the passed comments themselves.
     */
    public abstract void refreshPraiseStatus(List<Comment> hotComments, List<Comment> allComments);

    /**
     * CommentAdapter calls this once per list with the same id; in DetailPresenterImpl only local
     * counts change and no request is sent.
     */
    public abstract void incrementCommentLike(String commentId, List<Comment> comments);

    public abstract void refreshIfLoggedIn();

    public abstract void openCircleDetail();

    public abstract void updateCertification();

    public abstract void trackViewDuration();
}
