/*
 * Handles a tap on a comment's like area by passing the bound comment to the presenter's
 * likeComment.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Comment;

class PraiseCommentClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Comment comment;

    PraiseCommentClickListener(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Skips the call when the holder has no presenter.
        if (holder.presenter != null) {
            holder.presenter.likeComment(comment);
        }
    }
}
