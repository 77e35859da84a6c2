/*
 * Created in `onCreate`, so it handles messages on the main thread's looper and turns login
 * results from `sendLoginResult` into actions. Non-null user info is saved, `what` 1 or a success
 * with null info shows the failure toast, and any other `what` closes without a toast.
 */
package com.cmcm.cmcar.wxapi;

import android.os.Handler;
import android.os.Message;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;

class LoginHandler extends Handler {

  final LoginActivity loginActivity;

  LoginHandler(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      case 0:
        UserInfoBean userInfo = (UserInfoBean) message.obj;
        if(userInfo == null) {
          loginActivity.showResultAndFinish(loginActivity, 1);
        } else {
          loginActivity.saveLoginInfo(userInfo);
        }
        break;

      case 1:
        loginActivity.resetLoginState();
        loginActivity.showResultAndFinish(loginActivity, 1);
        break;

      default:
        loginActivity.showResultAndFinish(loginActivity, 2);
        break;
    }
  }
}
