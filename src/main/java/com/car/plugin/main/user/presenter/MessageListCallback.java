/*
 * Pages messages from QuestionRepository for list type 9. After the page is handed to
 * onDataLoaded, the response cursor is saved to the presenter and the request, so a following
 * loadMore asks for the next page; failures pass null.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.QAMessageListCursor;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;

class MessageListCallback implements DataCallback<QAMessageListCursor> {
    final ListPresenterImpl presenter;
    final LoadMyListRequest request;

    MessageListCallback(ListPresenterImpl presenter, LoadMyListRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(QAMessageListCursor data) {
        presenter.onDataLoaded(data.getMsgs());
        presenter.cursor = data.getCursor();
        request.setCursor(presenter.cursor);
        presenter.loadMoreIfNeeded();
    }

    @Override
    public void onError(int code, String msg) {
        presenter.onDataLoaded(null);
    }
}
