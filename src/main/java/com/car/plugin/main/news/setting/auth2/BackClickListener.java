/*
 * Handles the back button: it reports action 3 before dismissing, since dismissal resets the type
 * and a later report would send nothing.
 */
package com.car.plugin.main.news.setting.auth2;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AuthDialog owner;

    BackClickListener(AuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //取消
        owner.handleClick((byte) 3);
        owner.dismissDialog();
    }
}
