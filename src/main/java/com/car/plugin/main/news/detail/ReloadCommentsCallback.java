/*
 * Handles the result of refreshComments. Comments are stamped with their cached praise states and
 * handed to the view's refreshComments. Unlike the first-page and load-more callbacks it leaves
 * the paging cursor alone, and errors are only logged.
 */
package com.car.plugin.main.news.detail;

import android.util.Log;

import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.callback.DataCallback;

import java.util.List;

class ReloadCommentsCallback implements DataCallback<Comments> {
    final ContentPresenter presenter;

    ReloadCommentsCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Comments comments) {
        // A null result shows nothing.
        if (comments == null) {
            return;
        }
        List<Comment> cms = comments.getComments();

        for (Comment c : cms) {
            c.setPraiseStutas(presenter.getPraiseState(c));
        }
        presenter.view.refreshComments(comments);
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("onError", msg);
    }
}
