/*
 * Receives the WeChat authorization result, relays it as a broadcast to `LoginActivity`'s
 * receiver, then closes. Each incoming intent is turned into a `SendAuth` response: an OK response
 * carries its code, and any other carries an empty code plus the error code. Responses passed to
 * `onResp` also close the screen, with a toast for successful non-authorization responses.
 */
package com.cmcm.cmcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信登陆结果界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private String authCode;
  private IWXAPI wxApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("WXEntryActivity", "onCreate");
    // Taken from `LoginManager`; `onNewIntent` checks it for null before use.
    wxApi = LoginManager.getInstance().getWxApi();
    handleAuthResponse(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleAuthResponse(intent);
    // `handleAuthResponse` has already called `finish`; `setIntent` still makes `getIntent` return
    // the newest intent.
    setIntent(intent);
    if(wxApi != null) {
      wxApi.handleIntent(intent, this);
    }
  }

//          接收WX的授权结果, 封装后发送一个login的广播
  private void handleAuthResponse(Intent intent) {
    SendAuth.Resp authResp = new SendAuth.Resp(intent.getExtras());

    Log.d("WXEntryActivity", "handleIntent errCode: " + authResp.errCode);
    Intent resultIntent = new Intent("com.example.app.login.receiver");
    resultIntent.setPackage(getPackageName());
    switch (authResp.errCode) {
      case BaseResp.ErrCode.ERR_OK: // 用户同意操作
        Log.d("WXEntryActivity", "user agree operation!");
        authCode = authResp.code;
        resultIntent.putExtra("wechat_login_code", authCode);
        break;

      default:
        // The empty code is what `LoginActivity.handleWechatResult` treats as failure.
        resultIntent.putExtra("wechat_login_code", "");
        resultIntent.putExtra("wechat_login_err_code", authResp.errCode);
    }
    sendBroadcast(resultIntent);
    finish();
  }

  @Override
  public void onReq(BaseReq req) {}

  @Override
  public void onResp(BaseResp resp) {
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        if (!(resp instanceof SendAuth.Resp)) {
          // Authorization responses are relayed by `handleAuthResponse`, so only other OK
          // responses show the share toast.
          Toast.makeText(this, getString(R.string.detail_share_ok), Toast.LENGTH_SHORT).show();
        }
        break;

    }
    this.finish();
  }
}
