/*
 * Passes the authorization broadcast to `LoginActivity`; a null intent counts as failure,
 * resetting the login state and closing the screen without a toast.
 */
package com.cmcm.cmcar.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver {

  final LoginActivity loginActivity;

  LoginReceiver(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      loginActivity.resetLoginState();
      loginActivity.showResultAndFinish(loginActivity, 2);
    } else {
      loginActivity.handleWechatResult(intent);
    }
  }
}
