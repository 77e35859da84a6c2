package com.cmcm.cmcar.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The user left with the Home key while the login waited: the waiting screen gives up.
 */
class CloseDialogReceiver extends BroadcastReceiver {

  final LoginActivity loginActivity;

  CloseDialogReceiver(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null && "homekey".equals(intent.getStringExtra("reason"))) {
      loginActivity.resetLoginState();
      loginActivity.showResultAndFinish(loginActivity, 2);
    }
  }
}
