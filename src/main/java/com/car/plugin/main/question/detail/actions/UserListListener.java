/*
 * Passes the LoadingHelper's retry request to InvitePopup.loadUsers, which asks the existing
 * presenter for the page again.
 */
package com.car.plugin.main.question.detail.actions;

import com.car.plugin.main.user.RetryCallback;

class UserListListener implements RetryCallback {
    final InvitePopup popup;

    UserListListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onRetry() {
        popup.loadUsers();
    }
}
