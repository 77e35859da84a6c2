/*
 * Completes praiseComment for one comment. On success it records 0 in the presenter's praise cache
 * under the article and comment ids, so getPraiseState no longer returns 1 for that comment. On
 * failure it shows a toast and asks the view to undo the raised count.
 */
package com.car.plugin.main.news.detail;

import android.widget.Toast;

import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;

class PraiseCallback implements DataCallback<Void> {
    final ContentPresenter presenter;
    final Comment comment;

    PraiseCallback(ContentPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Void json) {
        // 记录该评论已被赞过
        if (presenter.praiseCache != null) {
            String key = presenter.praiseCache.joinKeys(
                    presenter.article.getArticle_id(), comment.getComment_id());
            presenter.praiseCache.putInt(key, 0);
        }
    }

    @Override
    public void onError(int error, String msg) {
        // Nothing is cached and the raised count is undone, so the praise can be tried again.
        Toast.makeText(presenter.activity,
                presenter.activity.getString(R.string.detail_toast_praise_failed),
                Toast.LENGTH_SHORT)
                .show();
        presenter.view.praiseCommentFailed(comment);
    }
}
