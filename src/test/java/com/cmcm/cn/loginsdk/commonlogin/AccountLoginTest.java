/*
 * Drives AccountLoginActivity under Robolectric against an in-process ApiServer. It covers
 * requesting an SMS code with its countdown, signing in with the right or a wrong code, signing in
 * through the WeChat button, and picking a stored account in LoginHistoryDigLogActivity. A screen
 * whose countdown was started is kept in counting and destroyed in stopServer before the server
 * stops. await() polls while idling the main looper, since each screen finishes only after the
 * server's answer is posted back. The signed-in user comes back in the result intent under the
 * extra userInfoBean.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.car.server.ApiServer;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.WidgetIds;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginUser;
import com.cmcm.cn.loginsdk.historyui.LoginHistoryDigLogActivity;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cmcar.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The phone and code login screen and its picker of stored accounts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /** A screen whose countdown runs: destroyed after the test, so its timer ticks into no later test. */
    private ActivityController<AccountLoginActivity> counting;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
    }

    @After
    public void stopServer() {
        // JUnit makes a fresh instance per test, so counting is set only by the tests that assign
        // it. Destroying it stops the timer before the server goes away.
        if (counting != null) {
            counting.destroy();
        }
        System.clearProperty("carplugin.server");
        server.stop();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each time, then asserts the
     * condition once more.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void getsACodeWithCountdownSignsInAndReturnsTheUser() throws Exception {
        counting = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        final AccountLoginActivity activity = counting.get();
        Button codeButton = (Button) activity.findViewById(WidgetIds.anum_verification_code_btn);
        Button loginButton = (Button) activity.findViewById(WidgetIds.anum_login_btn);

        // An invalid number keeps the code button off, and is refused before any request.
        type(activity, WidgetIds.phone_number, "1380013");
        // Seven digits leave the code button disabled.
        assertFalse(codeButton.isEnabled());
        // Calling the SDK directly skips the button. After 300 ms and an idle the server still
        // holds no sms_codes row, so the number is refused before any request.
        LoginSDK.getInstance().sendVerifyCode(activity, "1380013");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.store.table("sms_codes").size());

        type(activity, WidgetIds.phone_number, "13800138000");
        // Eleven digits enable the button.
        assertTrue(codeButton.isEnabled());
        codeButton.performClick();
        Button reverify = (Button) activity.findViewById(WidgetIds.anum_reverify_btn);
        assertEquals(View.VISIBLE, reverify.getVisibility());
        // The label shows 60 as soon as the button is clicked, and await then waits for the first
        // tick down to 59.
        assertEquals("60秒后重新获取", reverify.getText().toString());
        await(() -> reverify.getText().toString().equals("59秒后重新获取"));
        // The code is requested asynchronously, so its sms_codes row is awaited before it is read.
        await(() -> server.store.find("sms_codes", "phone", "13800138000") != null);

        // Types the very code the server stored for this phone, which enables the login button.
        type(activity, WidgetIds.verification_code, ApiServer.Store.str(server.store.find("sms_codes", "phone", "13800138000"), "code"));
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After a code sign-in the extra is read as a Parcelable UserInfoBean. The WeChat and
        // picker tests read it as a Serializable LoginUser.
        UserInfoBean user = shadowOf(activity).getResultIntent().getParcelableExtra("userInfoBean");
        assertEquals("u1002", user.getAccountId());
        assertEquals("13800138000", user.getPhoneNum());
    }

    @Test
    public void aWrongCodeSignsNobodyIn() throws Exception {
        counting = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity activity = counting.get();
        type(activity, WidgetIds.phone_number, "13800138000");
        activity.findViewById(WidgetIds.anum_verification_code_btn).performClick();
        await(() -> server.store.find("sms_codes", "phone", "13800138000") != null);
        String code = ApiServer.Store.str(server.store.find("sms_codes", "phone", "13800138000"), "code");
        // Picks 000000, or 111111 when the real code is 000000, so the typed code always differs
        // from the stored one.
        type(activity, WidgetIds.verification_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(WidgetIds.anum_login_btn).performClick();
        // The progress dialog is up right after the click, and its closing marks the server's
        // answer.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        assertFalse(activity.isFinishing());
        // The screen stays open, and the phone still has exactly one code row.
        assertEquals(1, server.store.where("sms_codes", "phone", "13800138000").size());
    }

    @Test
    public void wechatButtonSignsInWithTheCodeWechatGives() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the package manager report WeChat as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        activity.findViewById(WidgetIds.anum_wechat_login_btn).performClick();
        // The WeChat stand-in answers through WXEntryActivity, which hands the code on to the screen.
        Intent answer = shadowOf(app).getNextStartedActivity();
        // The started intent is the WeChat answer. Rebuilding it for the real WXEntryActivity
        // delivers the code, and the screen then finishes with RESULT_OK.
        Robolectric.buildActivity(WXEntryActivity.class, answer.setClass(app, WXEntryActivity.class)).setup();

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginUser user = (LoginUser) shadowOf(activity).getResultIntent().getSerializableExtra("userInfoBean");
        assertEquals("u1001", user.getAccountId());
    }

    @Test
    public void historyPickerSignsAStoredAccountInByToken() throws Exception {
        UserInfoBean stored = new UserInfoBean();
        stored.setAccountId("u1001");
        stored.setNickName("老司机");
        stored.setToken("sso-old");
        stored.setAccessToken("token-u1001");
        // An account with both an sso token and an access token, stored before the screen opens so
        // the picker has a row to show.
        AccountStore.getInstance(app).saveUserInfo(stored);

        ActivityController<AccountLoginActivity> controller = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity activity = controller.get();
        // Advancing the main looper 250 ms lets the screen start the picker for a result. The test
        // then takes that intent and builds the picker from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginHistoryDigLogActivity picker = Robolectric.buildActivity(LoginHistoryDigLogActivity.class, pick).setup().get();
        ListView users = (ListView) picker.findViewById(WidgetIds.lvUsers);
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("老司机", ((TextView) row.findViewById(WidgetIds.tvUserName)).getText().toString());
        // Clicking the first row sets the picker's result and finishes it.
        users.performItemClick(row, 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so receiveResult hands
        // the picker's result code and intent to the login screen. The screen then signs the
        // stored account in.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginUser user = (LoginUser) shadowOf(activity).getResultIntent().getSerializableExtra("userInfoBean");
        assertEquals("u1001", user.getAccountId());
        assertEquals("老司机", user.getNickName());
    }
}
