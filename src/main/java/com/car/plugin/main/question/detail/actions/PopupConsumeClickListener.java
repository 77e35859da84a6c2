/*
 * Attached to rl_content. Registering it makes that view clickable, so taps on it are consumed
 * here and do nothing.
 */
package com.car.plugin.main.question.detail.actions;

import android.view.View;

class PopupConsumeClickListener implements View.OnClickListener {
    final InvitePopup popup;

    PopupConsumeClickListener(InvitePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {

    }
}
