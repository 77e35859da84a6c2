/*
 * Handles the server reply to posting a comment. The returned Comment is filled in locally from
 * the logged-in account, the posted text and the current time, so the view can insert it without
 * refetching. The presenter's commentType picks the reply or top-level branch, each with its own
 * toast and report code. In both branches the article's comment count rises by one, action result
 * 1 is recorded, and the view receives the comment through updateComment.
 */
package com.car.plugin.main.social.detail.presenter;

import android.util.Log;
import android.widget.Toast;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.report.StateDetailsReport;

import java.util.Date;

class CommentPostCallback implements DataCallback<Comment> {
    final DetailPresenterImpl presenter;
    final String content;

    CommentPostCallback(DetailPresenterImpl presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onSuccess(Comment comment) {
        LoginManager mLoginManager = LoginManager.getInstance();
        PersonalInfo mPersonalInfo = PersonalInfoManager.getInstance().getInfo();
        comment.setUid(mLoginManager.getAccountId());
        comment.setNickname(mLoginManager.getNickname());
        comment.setAvatar(mLoginManager.getAvatar());
        comment.setPublish_time(new Date());
        comment.setContent(content);
        comment.setPraiseStatus(1);
        // Certification details come from the PersonalInfoManager snapshot taken above and are
        // applied by the presenter.
        presenter.applyCertifications(comment, mPersonalInfo);
        // When commentType is "comment", the post is treated as a reply: it is linked to
        // presenter.replyComment and reported with code 16 rather than 61.
        if (presenter.commentType.equals("comment")) {
            comment.setRef_comment(presenter.replyComment);
            Toast.makeText(presenter.activity, presenter.activity.getString(R.string.detail_reply_suc), Toast.LENGTH_SHORT).show();
            new StateDetailsReport().reportDetailView((byte) 16, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
        } else {
            Toast.makeText(presenter.activity, presenter.activity.getString(R.string.detail_comment_suc), Toast.LENGTH_SHORT).show();
            new StateDetailsReport().reportDetailView((byte) 61, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
        }
        // Updates the cached article so later views of the count include this post.
        presenter.article.setNum_comment(presenter.article.getNum_comment() + 1);
        presenter.setActionResult(1);
        presenter.getView().updateComment(comment);
    }

    @Override
    public void onError(int code, String message) {
        // Failures are only logged; no toast is shown and no state changes.
        Log.e("SocialDetail_Error", message);
    }
}
