/*
 * Closes the invite popup when fl_content is tapped; the window's dismiss listener then reports
 * the invite result.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final InvitePopup popup;

    PopupDismissClickListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismissPopup();
    }
}
