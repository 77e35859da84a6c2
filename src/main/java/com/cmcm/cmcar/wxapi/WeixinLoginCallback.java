/*
 * Receives the result of exchanging the WeChat code. Success reports and forwards the user info
 * through `sendLoginResult`. Error reports the message and forwards a failure, which
 * `LoginHandler` turns into a state reset and the failure toast.
 */
package com.cmcm.cmcar.wxapi;

import android.util.Log;

import com.car.plugin.report.ErrorReport;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

class WeixinLoginCallback implements LoginStateCallback {

  final LoginActivity loginActivity;

  WeixinLoginCallback(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onSuccess(UserInfoBean userInfo) {
    Log.d("LoginActivity", "getAccountInfoByWeixinCode onSuccess uid: " + userInfo.getAccountId());
    new ErrorReport().setScene(2).setErrorCode(1).setMsg("").setNetwork().send();

    loginActivity.sendLoginResult(true, userInfo);
  }

  @Override
  public void onError(int error, String msg) {
    Log.d("LoginActivity", "getAccountInfoByWeixinCode onError err: " + error + " msg: " + msg);
    new ErrorReport().setScene(2).setErrorCode(2).setMsg(msg).setNetwork().send();
    loginActivity.sendLoginResult(false, null);
  }
}
