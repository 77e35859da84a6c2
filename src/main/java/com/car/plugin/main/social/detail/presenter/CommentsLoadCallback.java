/*
 * Handles the first comments load: it sets each comment's praise status from the presenter,
 * records the comment count in sourceType, and has the view replace its list.
 */
package com.car.plugin.main.social.detail.presenter;

import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;

class CommentsLoadCallback implements DataCallback<Comments> {
    final DetailPresenterImpl presenter;

    CommentsLoadCallback(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Comments comments) {
        if (comments != null) {
            for (Comment comment : comments.getComments()) {
                comment.setPraiseStatus(presenter.queryPraiseStatus(comment));
            }
        }
        // A null result sets sourceType to 0 and leaves the view untouched. Errors are only
        // logged.
        if (comments == null) {
            presenter.sourceType = 0;
        } else {
            presenter.sourceType = comments.getComments().size();
            presenter.getView().showHotComments(comments);
        }
    }

    @Override
    public void onError(int code, String message) {
        Log.e("SocialDetail_Error", message);
    }
}
