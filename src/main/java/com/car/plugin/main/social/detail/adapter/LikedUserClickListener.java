/*
 * Handles a tap on a liked user's avatar. It reports the tap with the current article and source,
 * then opens that user's page through the presenter.
 */
package com.car.plugin.main.social.detail.adapter;

import android.view.View;

import com.car.plugin.main.social.data.bean.Article.LikedUsersBean;
import com.car.plugin.report.StateDetailsReport;

class LikedUserClickListener implements View.OnClickListener {
    final LikedUserViewHolder holder;
    final LikedUsersBean user;

    LikedUserClickListener(LikedUserViewHolder holder, LikedUsersBean user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // 上报点赞用户头像点击
        StateDetailsReport detailsReport = new StateDetailsReport();
        detailsReport.reportDetailView((byte) 11, holder.presenter.getArticle().getArticle_id(), (byte) holder.presenter.getArticle().getType(), holder.presenter.getSource(), holder.presenter.getArticle().getCircle_name());

        // Uses the same presenter call as the comment avatar listener, here given the liked user's
        // uid.
        holder.presenter.openCommentPage(user.getUid());
    }
}
