package com.cmcm.cmcar.wxapi;

import android.text.TextUtils;
import android.util.Log;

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
//                    No stored account: the prompt that started this screen asks WeChat (dialog/CallbackRunnable)
    } else {
//                    继续走真正的登录
      loginActivity.sendLoginResult(true, userInfo);
    }
  }

  @Override
  public void onError(int error, String msg) {
    Log.d("LoginActivity", "requestWexinAuth onError: " + error + " " + msg);
//                No stored account: the prompt that started this screen asks WeChat (dialog/CallbackRunnable)
  }
}
