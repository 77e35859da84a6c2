/*
 * Pages favorite articles into ListPresenterImpl for list types 0 and 5. The page is passed on
 * before the cursor changes, so onDataLoaded judges the first page by the old cursor; the new
 * cursor then goes into the request for the next fetch. Failures report null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyFavArticleListCursor;

class FavArticleListCallback implements DataCallback<MyFavArticleListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;
    FavArticleListCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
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
