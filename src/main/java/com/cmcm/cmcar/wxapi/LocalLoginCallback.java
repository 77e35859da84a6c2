package com.cmcm.cmcar.wxapi;

import android.text.TextUtils;
import android.util.Log;

import com.car.plugin.main.news.session.LoginManager;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

class LocalLoginCallback implements LoginStateCallback {

  final LoginActivity loginActivity;

  LocalLoginCallback(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onSuccess(UserInfoBean userInfo) {
    if (TextUtils.isEmpty(userInfo.getAccountId()) || TextUtils.isEmpty(userInfo.getAccessToken())) {
//                    清除掉登录状态
      clearCache();
    } else {
//                    继续走真正的登录
      loginActivity.sendLoginResult(true, userInfo);
    }
  }

  @Override
  public void onError(int error, String msg) {
    Log.d("LoginActivity", "requestWexinAuth onError: " + error + " " + msg);
//                清除掉登录状态
    clearCache();
  }

  // Called on the SDK's thread: the dialog is built on the main thread, in the waiting screen.
  private void clearCache() {
    loginActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LoginManager.getInstance().clearCache(loginActivity);
      }
    });
  }
}
