/*
 * Handles a tap on a whole comment row. It sends a detail-view report for the current article,
 * then starts a reply to that comment through the presenter.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.report.StateDetailsReport;

class CommentItemClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Comment comment;

    CommentItemClickListener(CommentViewHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if(holder.presenter != null) {
            // 上报评论埋点
            StateDetailsReport detailsReport = new StateDetailsReport();
            detailsReport.reportDetailView((byte) 14, holder.presenter.getArticle().getArticle_id(), (byte) holder.presenter.getArticle().getType(), holder.presenter.getSource(), holder.presenter.getArticle().getCircle_name());
            // Sets the type to "comment" before replyToComment, so the reply started here is
            // marked with that type. ReplyCommentClickListener calls replyToComment without
            // setting any type.
            holder.presenter.setCommentType("comment");
            holder.presenter.replyToComment(comment);
        }
    }
}
