/*
 * Delivers a user's comment list to the detail screen through the view held by
 * UserDetailPresenterImpl. A successful but null or empty list shows nothing and raises no error;
 * any failure shows the view's load error instead.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.user.bean.MyCommentLike;
import com.car.plugin.main.user.bean.MyCommentListCursor;

import java.util.List;

class CommentDetailCallback implements DataCallback<MyCommentListCursor> {
    final UserDetailPresenterImpl presenter;

    CommentDetailCallback(UserDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(MyCommentListCursor data) {
        List<MyCommentLike> dataList = data.getComments();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        presenter.view.showComments(dataList);
    }

    @Override
    public void onError(int code, String msg) {
        presenter.view.showLoadError();
    }
}
