/*
 * Final step of a login. On success it reports the outcome, stores the personal info, broadcasts a
 * login-success action limited to this app's package, and closes with the success toast. On error
 * it reports the message, resets the login state and closes with the failure toast.
 */
package com.cmcm.cmcar.wxapi;

import android.content.Intent;
import android.util.Log;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.report.ErrorReport;

class PersonalInfoCallback implements DataCallback<PersonalInfo> {

  final LoginActivity loginActivity;

  PersonalInfoCallback(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onSuccess(PersonalInfo personalInfo) {
    new ErrorReport().setScene(3).setErrorCode(1).setMsg("").setNetwork().send();
    LoginManager.getInstance().updatePersonalInfo(personalInfo);
    loginActivity.sendBroadcast(new Intent("com.cmcm.cmcar.login.success.receiver").setPackage(loginActivity.getPackageName()));
    loginActivity.showResultAndFinish(loginActivity, 0);
  }

  @Override
  public void onError(int error, String msg) {
    Log.d("LoginActivity", "getBusinessDataByAccountInfo onError err: " + error + " msg: " + msg);
    new ErrorReport().setScene(3).setErrorCode(2).setMsg(msg).setNetwork().send();
    loginActivity.resetLoginState();
    loginActivity.showResultAndFinish(loginActivity, 1);
  }
}
