/*
 * Consumer that appends each received page to the view's comment list through showComments, with
 * no empty check, unlike CommentsUpdateHandler.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.social.data.bean.Comments;

class CommentsPassthrough implements CommentsConsumer {
    final DetailPresenterImpl presenter;

    CommentsPassthrough(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Comments comments) {
        presenter.getView().showComments(comments);
    }
}
