/*
 * Runs the resend countdown on the thread that owns it, one step for each message from
 * ReverifyTask. The count is decremented before it is shown, so the label reads 59, 58 and so on
 * to 0. At 0, resetCountdown restores the send button and stops the timer.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.os.Handler;
import android.os.Message;

import com.cmcm.cn.loginsdk.StringIds;

class ReverifyHandler extends Handler {
    final AccountLoginActivity activity;
    /**
     * Starts at 60, matching the value startCountdown shows before the first tick.
     */
    int countdown = 60;

    ReverifyHandler(AccountLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.reverifyButton.setText(
                activity.getString(StringIds.anum_login_reverify_remaining_time, --countdown));
        if (countdown == 0) {
            activity.resetCountdown();
        }
    }
}
