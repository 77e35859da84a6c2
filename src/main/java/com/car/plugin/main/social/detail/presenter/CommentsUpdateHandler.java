/*
 * Consumer that shows the whole list when the presenter's hasComments check passes and otherwise
 * switches the comment section to its empty state.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.social.data.bean.Comments;

class CommentsUpdateHandler implements CommentsConsumer {
    final DetailPresenterImpl presenter;

    CommentsUpdateHandler(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Comments comments) {
        if (presenter.hasComments(comments)) {
            presenter.getView().showAllComments(comments);
        } else {
            presenter.getView().showEmpty();
        }
    }
}
