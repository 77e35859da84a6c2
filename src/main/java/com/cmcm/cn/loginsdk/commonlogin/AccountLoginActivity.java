/*
 * Shows a phone-number and verification-code login screen and gathers several login routes into
 * one activity result. Two text watchers keep phoneValid and codeValid current and enable buttons,
 * and AccountClickListener dispatches clicks. A Timer with ReverifyTask and ReverifyHandler runs a
 * 60-step resend countdown on the main thread. WeChat codes arrive through a registered broadcast
 * receiver. XiaoMi logins and login-history picks arrive as a UserInfoBean and are exchanged for a
 * token login through AccountApi. A successful login saves the account id and token, reports the
 * landing, sets RESULT_OK with a "userInfoBean" extra and finishes.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cmcm.cn.loginsdk.LayoutIds;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.StringIds;
import com.cmcm.cn.loginsdk.WidgetIds;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.commonlogin.api.AccountApi;
import com.cmcm.cn.loginsdk.commonlogin.api.ResultCallback;
import com.cmcm.cn.loginsdk.commonlogin.api.TokenLoginResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginUser;
import com.cmcm.cn.loginsdk.commonlogin.model.SessionManager;
import com.cmcm.cn.loginsdk.commonlogin.model.TokenInfo;
import com.cmcm.cn.loginsdk.commonlogin.util.AppInstallChecker;
import com.cmcm.cn.loginsdk.commonlogin.util.InputValidator;
import com.cmcm.cn.loginsdk.helper.CommonLoginStrategy;
import com.cmcm.cn.loginsdk.helper.LoginStrategy;
import com.cmcm.cn.loginsdk.historyui.LoginHistoryDigLogActivity;
import com.cmcm.cn.loginsdk.report.LoginReport;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

public class AccountLoginActivity extends Activity {
    /**
     * Package-private so the watchers, listener and countdown handler in this package can reach
     * these buttons directly.
     */
    Button verifyCodeButton;
    Button reverifyButton;
    Button loginButton;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private LoginStrategy<String> loginHelper;
    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Written by PhoneTextWatcher and CodeTextWatcher. The login button is enabled only while both
     * are true.
     */
    boolean phoneValid;
    boolean codeValid;
    /**
     * Read from the "from" extra; it stays 0 when the intent has no extras.
     */
    private int fromSource;
    // app id for the Xiaomi login
    public static long loginId = 0L;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.aty_login);

        // initViews calls findViewById, so it must run after setContentView.
        initViews();
        initData();
    }

    private void initViews() {
        // Hide the WeChat login button when WeChat is not installed
        if (!AppInstallChecker.isAppInstalled(this, "com.tencent.mm")) {
            findViewById(WidgetIds.anum_wechat_login_btn_layout).setVisibility(View.GONE);
        }

        AccountClickListener clickListener = new AccountClickListener(this);
        verifyCodeButton = (Button) findViewById(WidgetIds.anum_verification_code_btn);
        reverifyButton = (Button) findViewById(WidgetIds.anum_reverify_btn);
        loginButton = (Button) findViewById(WidgetIds.anum_login_btn);
        phoneEdit = (EditText) findViewById(WidgetIds.phone_number);
        // Each watcher updates the shared validity flags on every edit of its field.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit = (EditText) findViewById(WidgetIds.verification_code);
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        // Register click listeners
        findViewById(WidgetIds.btn_back_main).setOnClickListener(clickListener);
        findViewById(WidgetIds.anum_login_btn).setOnClickListener(clickListener);
        findViewById(WidgetIds.anum_wechat_login_btn).setOnClickListener(clickListener);
        findViewById(WidgetIds.anum_xiaomi_login_btn).setOnClickListener(clickListener);
        // One listener instance serves every button and tells them apart by view id.
        verifyCodeButton.setOnClickListener(clickListener);
        reverifyButton.setOnClickListener(clickListener);
    }

    /**
     * Set when the object is built, so it is never null. It is registered in initData and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver stateReceiver = new AccountReceiver(this);

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromSource = getIntent().getIntExtra("from", 0);
        }
        // getIntExtra returns the default 0 when the extra is missing.
        loginId = getIntent().getIntExtra("wx", 0);

        // AccountReceiver reads a "wechat_login_code" extra from broadcasts with this action.
        IntentFilter filter = new IntentFilter("com.example.app.login.receiver");
        // The export flag exists only from API 33. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from within this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }

        startHistoryDelayed();

        // onLoginClick checks this for null, so a click before this line sends no request.
        loginHelper = new CommonLoginStrategy<>();
    }

    private void startHistoryDelayed() {
        // The Handler is bound to the looper of the creating thread (here the main thread), so the
        // history screen opens 200 ms later on that thread. Its pick comes back through
        // onActivityResult.
        new Handler().postDelayed(new HistoryRunnable(this), 200);
    }

    /**
     * Pass true only after a result has already been set; false records RESULT_CANCELED. The
     * keyboard is hidden before finish so it does not stay on screen.
     */
    void finishWithResult(boolean isContinue) {
        if (!isContinue) {
            setResult(Activity.RESULT_CANCELED);
        }
        hideKeyboard();
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the decor view, so any focused field's keyboard is closed.
        if (im != null)
            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void sendVerifyCode() {
        String phoneNumber = phoneEdit.getText().toString();
        LoginSDK.getInstance().sendVerifyCode(this, phoneNumber);
    }

    /**
     * Sends the code first, then starts a timer that fires after 1000 ms and every 1000 ms after
     * that. Each tick goes through ReverifyHandler on the main thread. The button shows 60 at once
     * and counts 59, 58 and so on down to 0, which is about 60 seconds. The send button stays
     * hidden until resetCountdown, so it cannot be clicked again while counting.
     */
    final void startCountdown() {
        sendVerifyCode();
        Handler countdownHandler = new ReverifyHandler(this);
        countdownTask = new ReverifyTask(this, countdownHandler);
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 1000, 1000);
        verifyCodeButton.setVisibility(View.GONE);
        reverifyButton.setVisibility(View.VISIBLE);
        reverifyButton.setText(
                getString(StringIds.anum_login_reverify_remaining_time, 60));
    }

    /**
     * Called by ReverifyHandler when the count reaches 0. It shows the send button again and stops
     * the timer.
     */
    final void resetCountdown() {
        verifyCodeButton.setVisibility(View.VISIBLE);
        reverifyButton.setVisibility(View.GONE);
        cancelCountdown();
    }

    final void onWechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests authorization for the user's WeChat profile. The code
        // this screen uses later arrives through stateReceiver.
        req.scope = "snsapi_userinfo";
        WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true).sendReq(req);
    }

    final void onXiaoMiLogin() {
        // The result goes to XiaoMiLoginCallback, which passes a successful bean to loginWithBean.
        LoginSDK.getInstance().loginXiaoMi(this, loginId,"15",new XiaoMiLoginCallback(this));
    }

    void loginWithBean(UserInfoBean mLoginInfo) {
        // A missing bean or access token ends the attempt silently. Otherwise the access token is
        // sent to AccountApi, and a successful reply reaches loginWithResult through
        // TokenLoginCallback.
        if (mLoginInfo == null || mLoginInfo.getAccessToken() == null) {
            return;
        }

        AccountApi accountApi = AccountApi.getInstance(this);
        ResultCallback<TokenLoginResponse> callback = new TokenLoginCallback(this);
        accountApi.requestTokenLogin(callback, mLoginInfo.getAccessToken());
    }

    final void onLoginClick() {
        // The dialog is shown before the request. LoginDialogCallback dismisses it on both success
        // and error.
        LoginProgressDialog dialog = new LoginProgressDialog(this, StringIds.get_login_state);
        dialog.show();

        String phoneNumber = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (loginHelper != null) {
            loginHelper.login(this, code, "99", new LoginDialogCallback(this, dialog));
        }
    }


    /**
     * Stores the account id and token through InputValidator.saveLoginInfo and the whole bean in
     * SessionManager. It then reports the landing with a final flag of true and returns the bean
     * as a Parcelable "userInfoBean" extra. finishWithResult(true) keeps that RESULT_OK.
     */
    final void onLoginSuccess(UserInfoBean loginUser) {
        if (loginUser != null) {
            String accountId = loginUser.getAccountId();
            String token = loginUser.getToken();
            InputValidator.saveLoginInfo(accountId, token, this);
            SessionManager.getInstance().saveUserInfo(loginUser);
            LoginReport.reportLanding(this, "", 3, 1, true);

            Intent intent_success = new Intent();
            intent_success.putExtra("userInfoBean", loginUser);
            setResult(Activity.RESULT_OK, intent_success);
            finishWithResult(true);
        }
        Toast.makeText(this, StringIds.anum_login_success, Toast.LENGTH_LONG).show();
    }

    void loginWithResult(TokenInfo loginInfo) {

        // Needs both the TokenInfo and its user. The token comes from TokenInfo, while the account
        // id comes from the user.
        boolean hasSetLoginInfo = loginInfo!=null&&loginInfo.getUserInfo()!=null;
        if (hasSetLoginInfo) {
            String accountId = loginInfo.getUserInfo().getAccountId();
            String token = loginInfo.getToken();
            InputValidator.saveLoginInfo(accountId, token, this);
            SessionManager.getInstance().saveTokenInfo(loginInfo);
            LoginUser loginUser = loginInfo.getUserInfo();
            // Same report as onLoginSuccess except the last argument is false.
            LoginReport.reportLanding(this, "", 3, 1, false);
            Intent intent_success = new Intent();
            // On this route the "userInfoBean" extra holds a LoginUser, not a UserInfoBean.
            intent_success.putExtra("userInfoBean", loginUser);
            setResult(Activity.RESULT_OK, intent_success);
            finishWithResult(true);
        }
        Toast.makeText(this, StringIds.anum_login_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Nulls both references, so repeated calls from resetCountdown and onDestroy do nothing the
     * second time.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from reaching the handler after destroy. Unregistering
        // matches the registration in initData.
        cancelCountdown();
        if (stateReceiver != null)
            unregisterReceiver(stateReceiver);
    }

    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the history screen's RESULT_CODE_CALLBACK with a user extra is acted on.
        // requestCode is not checked, so any activity returning that result code reaches
        // loginWithBean.
        if (data != null && LoginHistoryDigLogActivity.RESULT_CODE_CALLBACK == resultCode) {
            if (data.hasExtra(LoginHistoryDigLogActivity.RESULT_CODE_CALLBACKUSER)) {
                // The bean is rebuilt through UserInfoBean.CREATOR.
                UserInfoBean userInfoBean = (UserInfoBean) data.getParcelableExtra(LoginHistoryDigLogActivity.RESULT_CODE_CALLBACKUSER);
                loginWithBean(userInfoBean);
            }
        }
    }
}
