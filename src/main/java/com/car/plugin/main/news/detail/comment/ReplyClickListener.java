/*
 * Sends a tap on a comment's reply button to the presenter's replyToComment with that comment; the
 * tap does nothing without a presenter.
 */
package com.car.plugin.main.news.detail.comment;

import android.view.View;

import com.car.plugin.data.bean.Comment;

/**
 * 回复点击监听器
 */
class ReplyClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    ReplyClickListener(CommentAdapter adapter, Comment comment) {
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
