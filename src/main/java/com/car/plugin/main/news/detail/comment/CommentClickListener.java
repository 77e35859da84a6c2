/*
 * Sends a tap on a comment row to the presenter's replyToComment, the same call the reply button
 * makes; the tap does nothing without a presenter.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

import com.car.plugin.data.bean.Comment;

/**
 * 评论点击的监听器
 */
class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CommentClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.presenter != null) {
            adapter.presenter.replyToComment(comment);
        }
    }
}
