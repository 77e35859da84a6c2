package com.car.plugin.main.news.detail;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.mvp.Attachable;

/**
 * The view side of the detail screen. It receives its presenter through setPresenter.
 */
public interface DetailView extends Attachable<DetailPresenter> {
    /**
     * Shows Labels of the article.
     *
     * @param article The article to show
     */
    public void showLabels(Article article);

    /**
     * Add this comment to the Comments Adapter
     *
     * @param comment The comment
     */
    public void addComment(Comment comment);

    /**
     * 显示评论
     *
     * @param comments 要显示的评论
     */
    public void showComments(Comments comments);

    /**
     * 显示文章关联的评论数量
     *
     * @param count 评论数量
     */
    public void showCommentCount(int count);

    /**
     * 显示错误
     */
    public void showError();

    /**
     * Update article information
     *
     * @param article the article to be updated
     */
    public void updateArticle(Article article);

    /**
     * Replaces the list with the result of a reload, rather than appending.
     */
    public void refreshComments(Comments comments);

    /**
     * Undoes the raised like count of a comment whose praise request failed.
     */
    public void praiseCommentFailed(Comment comment);

    public void showInputBox();

    public void hideInputBox();

    /**
     * Adds the next page after the ones already shown.
     */
    public void appendComments(Comments comments);

    /**
     * Called with the comment the user is about to reply to.
     */
    public void updateComment(Comment comment);
    /**
     * 查看认证后调用
     */
    public void getLabelMaxWidth();

    /**
     * 未登录时调用
     */
    public void getLabelTextSize();

    /**
     * 取消评论模式
     */
    public void dismissInput();

    /**
     * 点击评论tab后定位到评论
     */
    public void scrollToComments();
}
