/*
 * Pages comments into ListPresenterImpl for list types 1 and 4. After handing the page over, it
 * stores the returned cursor in both the presenter and the shared request so the next fetch
 * continues from there, then may chain another load; failures report null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.bean.MyCommentListCursor;

class CommentPageCallback implements DataCallback<MyCommentListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    CommentPageCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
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
