/*
 * Pages received likes into ListPresenterImpl for list type 3. A null likes list from a successful
 * response reaches onDataLoaded as null and is handled like a failure there; otherwise the cursor
 * advances in presenter and request before loadMoreIfNeeded.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyReceivedLikeListCursor;

class LikeListCallback implements DataCallback<MyReceivedLikeListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    LikeListCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(MyReceivedLikeListCursor data) {
        presenter.onDataLoaded(data.getLikes());
        presenter.cursor = data.getCursor();
        request.setCursor(presenter.cursor);
        presenter.loadMoreIfNeeded();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
