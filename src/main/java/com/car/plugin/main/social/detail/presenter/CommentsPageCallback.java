/*
 * Handles a page of comments. Each comment first gets its praise status from the presenter. The
 * page then goes to the injected CommentsConsumer, which decides how the view shows it.
 */
package com.car.plugin.main.social.detail.presenter;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;

class CommentsPageCallback implements DataCallback<Comments> {
    final DetailPresenterImpl presenter;
    final CommentsConsumer consumer;

    CommentsPageCallback(DetailPresenterImpl presenter, CommentsConsumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(Comments comments) {
        // A null result shows nothing and keeps the previous cursor.
        if (comments == null) {
            return;
        }
        for (Comment comment : comments.getComments()) {
            comment.setPraiseStatus(presenter.queryPraiseStatus(comment));
        }
        consumer.accept(comments);
        // The cursor is stored only after the consumer returns; if the consumer throws, the
        // previous cursor is kept.
        presenter.commentCursor = comments.getCursor();
    }

    @Override
    public void onError(int code, String message) {
        Log.e("SocialDetail_Error", message);
    }
}
