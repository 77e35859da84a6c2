/*
 * Handles the result of a delete request. On success, the deleted article is removed from both the
 * presenter's list and the adapter; on failure, only the base callback runs.
 */
package com.car.plugin.main.social.timeline.presenter;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.mvp.SafeLoadCallback;

class DeleteArticleCallback extends SafeLoadCallback {

    final TimelinePresenter presenter;
    final Article article;

    DeleteArticleCallback(TimelinePresenter presenter, TimelinePresenter owner, Article article) {
        super(owner);
        this.presenter = presenter;
        this.article = article;
    }

    @Override protected void handleSuccess(Object data) {
        onDeleteSuccess((Void) data);
    }

    protected void onDeleteSuccess(Void data) {
        super.handleSuccess(data);
        // The position is read before removal because removing shifts later indexes. A result of
        // -1 means the article has already left the list, so nothing changes.
        int position = presenter.findArticlePosition(article);
        if (position >= 0) {
            presenter.articles.remove(article);
            presenter.getView().removeItem(position);
        }
    }

    @Override protected void handleFailure(int code, String msg) {
        super.handleFailure(code, msg);
    }
}
