/*
 * Handles favorite article pages for list type 6: page to onDataLoaded, cursor to presenter and
 * request, then loadMoreIfNeeded. The order matters, since the presenter's load flags are cleared
 * inside onDataLoaded and loadMore would otherwise return at once.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

class FavArticleRefreshCallback implements DataCallback<MyFavArticleListCursor> {

    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    FavArticleRefreshCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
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
