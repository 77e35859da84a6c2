/*
 * Applies a successful like to the shown article and refreshes its row, or shows a failure toast;
 * TimelinePresenter.requestLike creates it.
 */
package com.car.plugin.main.social.timeline.presenter;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.mvp.SafeLoadCallback;

class LikeArticleCallback extends SafeLoadCallback {

    final TimelinePresenter presenter;
    final Article article;

    LikeArticleCallback(TimelinePresenter presenter, TimelinePresenter owner, Article article) {
        super(owner);
        this.presenter = presenter;
        this.article = article;
    }

    @Override protected void handleSuccess(Object data) {
        onLikeSuccess((Void) data);
    }

    protected void onLikeSuccess(Void data) {
        super.handleSuccess(data);
        int position = presenter.findArticlePosition(article);
        // Only an article still in the list is changed: a like count of 4 becomes 5, is_like
        // becomes 1, and the current account joins the liked users before the row is updated with
        // payload 1.
        if (position >= 0) {
            article.setNum_like(article.getNum_like() + 1);
            article.setIs_like(1);
            Article.LikedUsersBean likedUsersBean = Article.LikedUsersBean.createLikedUserBeanByCurAccount();
            article.addLikedUsers(likedUsersBean);
            presenter.getView().updateArticleItem(position, article,
                                                  1);
        }
    }

    @Override protected void handleFailure(int code, String msg) {
        super.handleFailure(code, msg);
        presenter.getView().showToast(R.string.detail_toast_praise_failed);
    }

}
