/*
 * Handles the to-cert button: it reports action 2, then opens settings and dismisses when the user
 * is logged in.
 */
package com.car.plugin.main.news.setting.auth2;

import android.view.View;

import com.car.plugin.main.news.session.LoginManager;

class ToCertClickListener implements View.OnClickListener {

    final AuthDialog owner;

    ToCertClickListener(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick((byte) 2);
        if (LoginManager.getInstance().isLoggedIn()) {
            owner.openSettingPage();
            owner.dismissDialog();
        } else {
            // When logged out, clears the login cache and waits for a user-info change; the dialog
            // stays open and UserChangeListener runs the follow-up.
            LoginManager.clearCache(owner.context);
            owner.registerUserListener();
        }
    }

}
