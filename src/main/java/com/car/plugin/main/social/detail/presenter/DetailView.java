/*
 * Lists what the detail presenter asks of its screen: drawing the article, likes, comments and
 * certification, and showing dialogs, prompts and the loading state. DetailPresenterImpl and its
 * callbacks call these, and the presenter is bound through BaseView.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.mvp.BaseView;

public abstract class DetailView extends BaseView<DetailPresenter> {
    public abstract void showArticleHeader(Article article);

    public abstract void updateLikeButton(Article article);

    public abstract void updateLikeCount(Article article);

    public abstract void updateComment(Comment comment);

    /**
     * The article-like callback passes 0 after a failed like, at the same time as it resets the
     * article's is_like to 0.
     */
    public abstract void setLikeState(int likeState);

    public abstract void showNoLikes();

    public abstract void showLoginPrompt();

    public abstract void showHotComments(Comments comments);

    public abstract void showAllComments(Comments allComments);

    public abstract void refreshPage();

    public abstract void showComments(Comments comments);

    public abstract void showArticleImages(Article article);

    public abstract void showLikedUsers(Article article);

    public abstract void showEmpty();

    public abstract void setCertificationText(String text);

    /**
     * Receives View visibility constants such as View.VISIBLE or View.GONE.
     */
    public abstract void setCertificationVisibility(int visibility);

    public abstract void updateLikedComment(Comment comment);

    public abstract void showCertificationInfo();

    public abstract void showReplyDialog(Comment comment);

    public abstract void showShareDialog(Article article);

    public abstract void showLoading();

    public abstract void hideLoading();
}
