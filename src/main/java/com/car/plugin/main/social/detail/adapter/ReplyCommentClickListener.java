/*
 * Handles a tap on a comment's reply button by starting a reply to the bound comment through the
 * presenter.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Comment;

class ReplyCommentClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Comment comment;

    ReplyCommentClickListener(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the holder has no presenter.
        if (holder.presenter != null) holder.presenter.replyToComment(comment);
    }
}
