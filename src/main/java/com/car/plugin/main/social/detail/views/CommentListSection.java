/*
 * Shows the article's comment list in a RecyclerView that scrolls with its parent. Bulk updates
 * (all, hot, append) go through a CommentHandler, so callers can hand data over from any thread.
 * Single-item updates such as a prepended reply or a like change the adapter directly. bindArticle
 * must run first because it creates the adapter that every other method uses.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.view.WrapContentLinearLayoutManager;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.detail.adapter.CommentAdapter;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

/**
 * 评论列表，负责评论显示，点赞等
 */

public class CommentListSection {

    private Activity activity;
    private DetailPresenter presenter;

    private RecyclerView commentList;
    /**
     * Package-private so CommentHandler can reach the adapter and the container directly.
     */
    CommentAdapter commentAdapter;
    LinearLayout commentContainer;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Built as the object is constructed, so messages are handled on the Looper of the thread that
     * creates this section.
     */
    private CommentHandler handler = new CommentHandler(this);
    private Article article;

    public CommentListSection(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        commentContainer = (LinearLayout) activity.findViewById(R.id.layout_comment_list);
        commentList = (RecyclerView) activity.findViewById(R.id.rv_comments);

        layoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls as part of its parent instead of on
        // its own.
        commentList.setNestedScrollingEnabled(false);
    }

    /**
     * Each call replaces the adapter with a new one seeded with the article's total comment count.
     * It then triggers both loadComments and reloadComments on the presenter.
     */
    public void bindArticle(Article article) {
        // 加载评论
        this.article = article;
        commentAdapter = new CommentAdapter(activity, presenter, article.getNum_comment());
        commentList.setAdapter(commentAdapter);
        presenter.loadComments();
        presenter.reloadComments();
    }

    /**
     * Posts instead of touching views, so the container and adapter are changed on the handler's
     * thread.
     */
    public void showComments(Comments data) {
        Message message = Message.obtain();
        message.what = CommentHandler.SET_ALL_COMMENT;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void appendComments(Comments data) {
        Message message = Message.obtain();
        message.what = CommentHandler.APPEND_COMMENT;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Despite the name, this posts SET_HOT_COMMENT, which fills the hot comments list.
     */
    public void replaceComments(Comments data) {
        Message message = Message.obtain();
        message.what = CommentHandler.SET_HOT_COMMENT;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Runs on the caller's thread rather than through the handler. It ignores null, and otherwise
     * shows the container and puts the reply at the top.
     */
    public void showReply(Comment data) {
        if (data != null) {
            commentContainer.setVisibility(View.VISIBLE);
            commentAdapter.prependComment(data);
        }
    }

    public void hideComments() {
        commentContainer.setVisibility(View.GONE);
    }

    /**
     * The number is passed to the adapter as its total comment count.
     */
    public void setInputState(int num) {
        commentAdapter.setTotalCount(num);
    }

    /**
     * Calls the adapter's refreshPraiseStatus and does not remove any comments.
     */
    public void clearComments() {
        commentAdapter.refreshPraiseStatus();
    }

    public void updateComment(Comment comment) {
        commentAdapter.likeComment(comment);
    }
}
