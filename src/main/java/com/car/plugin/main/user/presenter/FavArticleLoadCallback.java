/*
 * Handles favorite article pages for list type 7. Each success appends the page, records the
 * returned cursor in the presenter and the reused request, then lets loadMoreIfNeeded fetch again
 * while fewer than 10 rows are held; errors reach onDataLoaded as null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

class FavArticleLoadCallback implements DataCallback<MyFavArticleListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    FavArticleLoadCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(MyFavArticleListCursor data) {
        presenter.onDataLoaded(data.getArticles());
        presenter.cursor = data.getCursor();
        request.setCursor(presenter.cursor);
        presenter.loadMoreIfNeeded();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
