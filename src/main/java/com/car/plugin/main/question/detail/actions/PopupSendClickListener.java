/*
 * Invites the ticked users for the popup's question id when send is tapped; the question must
 * already be set on the popup.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class PopupSendClickListener implements View.OnClickListener {
    final InvitePopup popup;

    PopupSendClickListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.presenter.inviteUsers(popup.question.getQuestion_id());
    }
}
