/*
 * Handles taps on LoadingHelper's retry button and uses the button's tag to pick the action. A
 * null tag means reload; a non-null tag, set in the not-logged-in state, opens the login screen.
 */
package com.car.plugin.main.user;

import android.view.View;

import com.car.plugin.main.R;
import com.cmcm.cmcar.wxapi.LoginActivity;

class RetryClickListener implements View.OnClickListener {
    final LoadingHelper owner;

    RetryClickListener(LoadingHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the helper has no callback, even in login mode.
        if(owner.callback != null) {
            if(view.getTag() == null) {
                owner.showLoading();
                owner.callback.onRetry();
            } else {
                LoginActivity.startWithMessage(owner.context, owner.context.getString(R.string.login_skip_desc));
            }
        }
    }
}
