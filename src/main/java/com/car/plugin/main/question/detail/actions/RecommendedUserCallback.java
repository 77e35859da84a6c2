/*
 * Applies a page of recommended users to InvitePresenter. Success clears loading and ignores a
 * null page or user list. A non-empty list is appended with each user not yet invited pre-ticked,
 * then the adapter refreshes, the content state shows and the cursor advances. An empty list sets
 * noMore. Errors clear loading and show the error state only when nothing is listed yet.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.RecommendedUserListCursor;

class RecommendedUserCallback implements DataCallback<RecommendedUserListCursor> {
    final InvitePresenter presenter;

    RecommendedUserCallback(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RecommendedUserListCursor data) {
        presenter.loading = false;
        if ( (null == data) || null == data.getUsers() ) {
            return;
        }
        if ( !data.getUsers().isEmpty() ) {
            for (OtherPersonInfo user : data.getUsers()) {
                if ( !user.is_invited() ) {
                    user.setChecked(true);
                }
                presenter.users.add(user);
            }
            presenter.adapter.notifyDataSetChanged();
            presenter.getView().showFollowState();
            presenter.cursor = data.getCursor();
        } else {
            presenter.noMore = true;
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        presenter.loading = false;
        if ( presenter.users.isEmpty() ) {
            presenter.getView().showShareDialog();
        }
    }
}
