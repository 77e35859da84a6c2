/*
 * Completes an article like request. Success raises the like count, adds the current account to
 * the liked users, redraws the count, marks the activity result with the like flag and sends a
 * report. Failure undoes the is_like flag that likeArticle set before the request and shows a
 * toast.
 */
package com.car.plugin.main.social.detail.presenter;

import android.widget.Toast;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.report.StateDetailsReport;

class LikeResultCallback implements DataCallback<Void> {
    final DetailPresenterImpl presenter;

    LikeResultCallback(DetailPresenterImpl detailPresenterImpl) {
        this.presenter = detailPresenterImpl;
    }

    @Override
    public void onSuccess(Void voidR) {
        int i = presenter.article.getNum_like() + 1;
        presenter.article.setNum_like(i);

        Article.LikedUsersBean likedUsers = Article.LikedUsersBean
                .createLikedUserBeanByCurAccount();
        presenter.article.addLikedUsers(likedUsers);
        presenter.getView().updateLikeCount(presenter.article);
        // 2 is the same flag syncArticleChanges records for a changed like status, OR-ed into the
        // result intent.
        presenter.setActionResult(2);

        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailView((byte) 71,
                presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(),
                presenter.getSource(), presenter.getArticle().getCircle_name());
    }

    @Override
    public void onError(int error, String msg) {
        presenter.article.setIs_like(0);
        presenter.getView().setLikeState(0);
        Toast.makeText(presenter.activity.getApplicationContext(),
                presenter.activity.getString(R.string.detail_toast_praise_failed),
                Toast.LENGTH_SHORT).show();
    }
}
