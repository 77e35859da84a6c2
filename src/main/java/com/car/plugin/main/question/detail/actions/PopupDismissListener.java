/*
 * Reports the invite result each time the popup closes, and relies on loadUsers having created the
 * presenter during initPopup.
 */
package com.car.plugin.main.question.detail.actions;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final InvitePopup popup;

    PopupDismissListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.presenter.reportInviteResult();
    }
}
