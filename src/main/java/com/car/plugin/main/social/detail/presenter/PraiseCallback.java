/*
 * Completion handler for praising a comment. On success it stores 0 in the presenter's
 * newsDetailHelper under a key joined from the article id and comment id, if the helper exists,
 * and sends a detail report with code 111. On failure it shows a praise-failed toast.
 */
package com.car.plugin.main.social.detail.presenter;

import android.widget.Toast;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.report.StateDetailsReport;

class PraiseCallback implements DataCallback<Void> {
    final DetailPresenterImpl presenter;
    final Comment comment;

    PraiseCallback(DetailPresenterImpl presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Void c) {
        if (presenter.newsDetailHelper != null) {
            String mDocId = presenter.newsDetailHelper.joinKeys(presenter.article.getArticle_id(), comment.getComment_id());
            presenter.newsDetailHelper.putInt(mDocId, 0);
        }
        // The report is sent even when newsDetailHelper is null.
        new StateDetailsReport().reportDetailView((byte) 111, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(presenter.activity, presenter.activity.getString(R.string.detail_toast_praise_failed), Toast.LENGTH_SHORT).show();
    }
}
