/*
 * Handles a tap on a comment's certification text by asking the presenter to show that comment's
 * certification.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Comment;

class NameClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Comment comment;

    NameClickListener(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the holder has no presenter.
        if(holder.presenter != null) holder.presenter.showCommentCertification(comment);
    }
}
