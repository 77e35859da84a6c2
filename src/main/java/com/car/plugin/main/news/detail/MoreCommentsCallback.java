/*
 * Handles a load-more page. Each comment gets its praise state from the presenter's cache, the
 * page is appended to the view, and the cursor moves to the returned one so the next call
 * continues after it. Errors are only logged, and the cursor stays as it was.
 */
package com.car.plugin.main.news.detail;

import android.util.Log;

import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.callback.DataCallback;

import java.util.List;

class MoreCommentsCallback implements DataCallback<Comments> {
   final ContentPresenter presenter;

    MoreCommentsCallback(ContentPresenter presenter) {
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

        presenter.view.appendComments(comments);
        presenter.cursor = comments.getCursor();
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("onError", msg);
    }
}
