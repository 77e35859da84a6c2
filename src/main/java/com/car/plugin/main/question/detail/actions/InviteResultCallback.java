/*
 * Handles the reply to an invite request. On success it marks the sent users as invited and
 * unticked, records how many there were, closes the popup and refreshes the list. On failure it
 * only shows a toast and leaves the ticks in place, so the user can send again.
 */
package com.car.plugin.main.question.detail.actions;

import android.widget.Toast;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;

import java.util.List;

class InviteResultCallback implements DataCallback<Void> {
    final InvitePresenter presenter;
    final List<OtherPersonInfo> invitedUsers;

    InviteResultCallback(InvitePresenter presenter, List<OtherPersonInfo> invitedUsers) {
        this.presenter = presenter;
        this.invitedUsers = invitedUsers;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Toast.makeText(MainPluginApp.getAppContext(), R.string.question_invite_success, Toast.LENGTH_SHORT).show();
        for ( OtherPersonInfo user : invitedUsers ) {
            user.setChecked(false);
            user.setIs_invited(true);
        }
        // Assigned before dismissPopup, because the popup's dismiss listener reports this count
        // and then resets it.
        presenter.invitedCount = invitedUsers.size();
        presenter.getView().dismissPopup();
        presenter.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String message) {
        Toast.makeText(MainPluginApp.getAppContext(), R.string.question_invite_fail, Toast.LENGTH_SHORT).show();
    }
}
