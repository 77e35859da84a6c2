/*
 * Feeds one page of comments into ListPresenterImpl for list type 2. The page is handed over
 * before the cursor moves, so onDataLoaded still sees the old cursor when deciding whether this
 * was the first page; failures pass null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;

class CommentListCallback implements DataCallback<MyCommentListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    CommentListCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(MyCommentListCursor data) {
        presenter.onDataLoaded(data.getComments());
        presenter.cursor = data.getCursor();
        request.setCursor(presenter.cursor);
        presenter.loadMoreIfNeeded();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
