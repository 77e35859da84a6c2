/*
 * Finishes a sent comment or reply. The returned comment is filled in locally with the current
 * user's identity, the typed content, the current time, a praise status of 1 and any
 * certifications whose status is 0. The comment is then added to the view along with the raised
 * comment count. Whether it counts as a reply depends on the presenter's commentType when the
 * response arrives. Errors are ignored.
 */
package com.car.plugin.main.news.detail;

import android.widget.Toast;

import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;

import java.util.Date;

class SendCommentCallback implements DataCallback<Comment> {
    final ContentPresenter presenter;
    final String content;

    SendCommentCallback(ContentPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onSuccess(Comment comment) {
        LoginManager loginManager = LoginManager.getInstance();
        PersonalInfo info = PersonalInfoManager.getInstance().getInfo();

        comment.setUid(loginManager.getAccountId());
        comment.setNickname(loginManager.getNickname());
        comment.setAvatar(loginManager.getAvatar());
        comment.setPublish_time(new Date());
        comment.setContent(content);
        // 1 matches getPraiseState's default, so praiseComment will still send for this comment.
        comment.setPraiseStutas(1);
        presenter.applyCertifications(comment, info);


        if (presenter.commentType.equals("comment")) {
            comment.setRef_comment(presenter.replyComment);
            Toast.makeText(presenter.activity,
                    presenter.activity.getString(R.string.detail_reply_suc),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(presenter.activity,
                    presenter.activity.getString(R.string.detail_comment_suc),
                    Toast.LENGTH_SHORT).show();
        }

        // 更新文章评论数
        int commentCount = presenter.article.getNum_comment() + 1;
        // For example, 4 comments become 5, and the same number is passed to showCommentCount.
        presenter.article.setNum_comment(commentCount);

        presenter.view.addComment(comment);
        presenter.view.showCommentCount(commentCount);
    }

    @Override
    public void onError(int error, String msg) {

    }
}
