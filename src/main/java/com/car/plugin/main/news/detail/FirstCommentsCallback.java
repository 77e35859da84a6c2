/*
 * Handles the first page requested by loadComments. Each comment gets its praise state from the
 * presenter's cache, the page goes to showComments, and the returned cursor is stored so
 * loadMoreComments continues from it. Errors are only logged.
 */
package com.car.plugin.main.news.detail;

import android.util.Log;

import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.callback.DataCallback;

import java.util.List;

class FirstCommentsCallback implements DataCallback<Comments> {
    final ContentPresenter presenter;

    FirstCommentsCallback(ContentPresenter presenter) {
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
            int state = presenter.getPraiseState(c);
            c.setPraiseStutas(state);
        }

        presenter.view.showComments(comments);
        presenter.cursor = comments.getCursor();
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("onError", msg);
    }
}
