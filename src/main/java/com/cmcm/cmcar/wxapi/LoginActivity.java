/*
 * Screen that waits for login to finish. It first tries a locally stored account and listens for
 * the WeChat authorization code broadcast by `WXEntryActivity`, exchanging that code for account
 * info. A successful result is posted through `LoginHandler` to the main thread and saved, then a
 * personal-info request is made whose callback shows the outcome and closes the screen. Failures
 * reset the shared login state and finish. Results arriving after `onDestroy` are dropped because
 * the handler field is cleared.
 */
package com.cmcm.cmcar.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.common.SharedState;
import com.car.plugin.dialog.LoginSkipDialog;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.mipush.sync.PushIdSync;
import com.car.plugin.report.LoginReport2;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.report.LoginReport;

/**
 * 授权等待界面
 */
public class LoginActivity extends Activity {

  private BroadcastReceiver loginReceiver = null;
  private BroadcastReceiver closeDialogReceiver = null;
  private LoginSkipDialog loadingDialog = null;
  private Handler handler = null;

  /**
   * Shows the message dialog on the caller's context, then starts this screen;
   * `FLAG_ACTIVITY_NEW_TASK` lets a non-Activity context start it.
   */
  public static void startWithMessage(Context context, String message) {
    new LoginSkipDialog(context).setMessage(message).show();
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startWithMessageId(Context context, @StringRes int messageId) {
    Resources resources = context.getResources();
    String message = resources.getString(messageId);
    startWithMessage(context, message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: the handler must exist before `startAutoLogin` because `sendLoginResult`
    // drops results while it is null. The receivers are registered before login starts so a result
    // broadcast is not missed.
    createHandler();
    registerReceivers();
    startAutoLogin();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    unregisterLoginReceiver();
    unregisterCloseDialogReceiver();
    dismissLoadingDialog();
    releaseHandler();
  }

  // ===================================================================================================================

  private void registerReceivers() {
    registerLoginReceiver();
    registerCloseDialogReceiver();
  }

  private void createHandler() {
    if(handler == null) {
      handler = new LoginHandler(this);
    }
  }

  void sendLoginResult(boolean isSuccess, UserInfoBean info) {
    // The SDK answers on its own thread while onDestroy clears the field: read it once.
    Handler handler = this.handler;
    if(handler == null) {
      return;
    }
    // `what` 0 carries the user info for `LoginHandler` to save; `what` 1 carries nothing and
    // makes it reset state and show the failure toast.
    Message message = Message.obtain();
    if(isSuccess) {
      message.what = 0;
      message.obj = info;
    } else {
      message.what = 1;
    }
    handler.sendMessage(message);
  }

  // ===================================================================================================================

  private void startAutoLogin() {
    LoginReport.reportLanding(getApplicationContext(), "", 4, 2, false);
    // The result goes to `LocalLoginCallback`, which forwards a success only when both account id
    // and access token are non-empty.
    LoginSDK.getInstance().externalLoginFromLocal(new LocalLoginCallback(this), "YOUR_APP_ID", "13", "YOUR_APP_KEY");
  }

  void handleWechatResult(Intent intent) {
    String code = intent.getStringExtra("wechat_login_code");
    // `WXEntryActivity` sends an empty code for any non-OK response, with the error code in
    // `wechat_login_err_code`; a missing error code reports 0. Result 2 finishes without a toast.
    if (TextUtils.isEmpty(code)) {
      new LoginReport2().setLoginType((byte) 1).setState((byte) 2).setReason(intent.getIntExtra("wechat_login_err_code", 0)).send();

      resetLoginState();
      showResultAndFinish(this, 2);
    } else {
      new LoginReport2().setLoginType((byte) 1).setState((byte) 1).setReason(0).send();

      // The loading dialog stays up until `showResultAndFinish` dismisses it;
      // `WeixinLoginCallback` forwards the outcome through `sendLoginResult`.
      showLoadingDialog();
      LoginSDK.getInstance().loginWx(code, "13", new WeixinLoginCallback(this));
    }
  }

  void saveLoginInfo(UserInfoBean info) {
    LoginManager.getInstance().updateFromLoginBean(info);
    PushIdSync.syncCurrentPushId();

    // The personal-info request runs only if the update left the manager logged in; its callback
    // shows the result and finishes.
    if (LoginManager.getInstance().isLoggedIn()) {
      PersonalInfoRequest request = new PersonalInfoRequest();
      request.setAccess_token(LoginManager.getInstance().getToken());
      request.setUid(LoginManager.getInstance().getAccountId());
      CarRepository.getInstance().loadPersonalInfo(request, new PersonalInfoCallback(this));
    }
  }

  final void resetLoginState() {
    SharedState state = SharedState.getInstance();
    AuthDialog authDialog = AuthDialog.getInstance();
    // Either singleton may be null, so each one is updated only if present.
    if (state != null) {
      state.setValue(1);
    }
    if (authDialog != null) {
      authDialog.setType(-1);
    }
  }

  // ===================================================================================================================

  private void registerLoginReceiver() {
    if(loginReceiver == null) {
      // Created once and reused; it listens for the action `WXEntryActivity` broadcasts with the
      // authorization result.
      loginReceiver = new LoginReceiver(this);
    }
    IntentFilter filter = new IntentFilter("com.example.app.login.receiver");
    registerReceiver(loginReceiver, filter);
  }

  private void registerCloseDialogReceiver() {
    if(closeDialogReceiver == null) {
      closeDialogReceiver = new CloseDialogReceiver(this);
    }
    IntentFilter filter  = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    registerReceiver(closeDialogReceiver, filter);
  }

  private void unregisterLoginReceiver() {
    // `unregisterReceiver` throws if the receiver is not registered; the exception is caught and
    // the field stays set in that case.
    try {
      if(loginReceiver != null) {
        unregisterReceiver(loginReceiver);
        loginReceiver = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void unregisterCloseDialogReceiver() {
    try {
      if(closeDialogReceiver != null) {
        unregisterReceiver(closeDialogReceiver);
        closeDialogReceiver = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // ===================================================================================================================

  private void showLoadingDialog() {
    if(loadingDialog == null) {
      // Built once and reused until `dismissLoadingDialog` clears it.
      loadingDialog = new LoginSkipDialog(this).setMessage(getResources().getString(R.string.login_in_progress));
    }
    loadingDialog.showWithSkip(true);
  }

  private void dismissLoadingDialog() {
    if(loadingDialog != null) {
      loadingDialog.dismissDialog();
      loadingDialog = null;
    }
  }

  private void releaseHandler() {
    if(handler != null) {
      // Removing queued results stops `LoginHandler` acting on a destroyed screen, and the null
      // field makes `sendLoginResult` drop later callbacks.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  void showResultAndFinish(Activity activity, int result) {
    dismissLoadingDialog();
    if (activity == null) {
      return;
    }

    try {
      // 0 shows the success toast and 1 the failure toast; any other value, such as 2, closes
      // without one. `finish` runs in `finally`, so the screen closes even if the toast throws.
      switch (result) {
        case 0:
          Toast.makeText(activity, activity.getApplicationContext().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
          break;

        case 1:
          Toast.makeText(activity, activity.getApplicationContext().getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
          break;
      }
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        activity.finish();
    }
  }
}
