/*
 * Handles a tap on a comment author's avatar. It sends a detail-view report built from the
 * presenter's article and source, then asks the presenter to open the page for the comment's uid.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.report.StateDetailsReport;

class AvatarClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final Comment comment;

    AvatarClickListener(CommentViewHolder holder, Comment comment){
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the holder has no presenter, so neither the report nor the navigation
        // happens.
        if(holder.presenter != null) {
            // 上报评论头像点击
            StateDetailsReport detailsReport = new StateDetailsReport();
            detailsReport.reportDetailView((byte) 15, holder.presenter.getArticle().getArticle_id(), (byte) holder.presenter.getArticle().getType(), holder.presenter.getSource(), holder.presenter.getArticle().getCircle_name());

            holder.presenter.openCommentPage(comment.getUid());
        }
    }
}
