/*
 * Runs WeChat sign-in end to end under Robolectric against an in-process ApiServer whose origin
 * each test publishes in the carplugin.server property. A test opens LoginActivity through
 * prompt(). It then advances the main looper past the delay before WeChat is asked, and replays
 * the started WXEntryActivity intent as WeChat's answer. await() polls a condition while idling
 * the main looper, so results posted from background threads land. Other tests cover an account
 * already in AccountStore, a code the server refuses, logout across the app, the SDK and the
 * server tables, and a waiting screen destroyed before the SDK's executor reads the stored
 * account.
 */
package com.cmcm.cmcar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cn.loginsdk.newstorage.AppSaveAccountInfoUtils;
import com.cmcm.cn.loginsdk.util.TaskExecutor;
import com.tencent.mm.sdk.modelmsg.SendAuth;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** WeChat sign-in from a screen that needs a session, through the WeChat stand-in and the server. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and whatever origin() reports is published under carplugin.server.
        // stopServer clears the property before stopping, so no later test picks up the origin of
        // a stopped server.
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
    }

    @After
    public void stopServer() {
        System.clearProperty("carplugin.server");
        server.stop();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 50 ms between
     * tries, so work that background threads post to the main thread can run. That gives about 10
     * s of waiting, after which the final assertTrue fails the test if the condition still does
     * not hold.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /** The prompt, then the waiting screen as the prompt started it. */
    private LoginActivity prompt(Activity caller) {
        LoginActivity.startWithMessageId(caller, R.string.login_skip_desc);
        // getNextStartedActivity takes the intent off the caller's queue. Building LoginActivity
        // from that same intent keeps the extras startWithMessageId put on it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    @Test
    public void signsInWithTheCodeWechatGivesAndLoadsTheProfile() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous receiver set a flag the test reads at the end.
        // The action registered here is the one a successful sign-in has to broadcast.
        final boolean[] announced = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = true;
            }
        }, new IntentFilter("com.cmcm.cmcar.login.success.receiver"));
        final LoginActivity waiting = prompt(caller);
        // 2.5 s after the prompt shows, the app asks WeChat; the stand-in answers through WXEntryActivity.
        Thread.sleep(200);
        // idleFor moves the main looper's clock 2.6 s ahead, just past the 2.5 s delay, and runs
        // what came due, including the request to WeChat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // peek leaves the intent queued so the next line can take it. The application's queue is
        // the one checked, not the caller's.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        // One prompt, and WeChat is asked once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // The answer was already taken off the queue, so null here means the second 2.6 s started
        // nothing new.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // setClass points the intent at the real WXEntryActivity, and setting that activity up
        // delivers the answer's code to the app.
        Robolectric.buildActivity(WXEntryActivity.class, answer.setClass(app, WXEntryActivity.class)).setup();

        await(waiting::isFinishing);
        // One more idle lets the toast posted as the screen finished be shown before its text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        LoginManager session = LoginManager.getInstance();
        assertEquals("u1001", session.getAccountId());
        // The session token must equal the access_token the server keeps in its users row for
        // u1001.
        assertEquals(ApiServer.Store.str(server.store.find("users", "uid", "u1001"), "access_token"), session.getToken());
        assertEquals("老司机", session.getNickname());
        assertTrue(announced[0]);
        // AccountStore must have persisted the same account, not only the in-memory session.
        assertEquals("u1001", AccountStore.getInstance(app).getUserInfo().getAccountId());
    }

    @Test
    public void signsInTheStoredAccountWithoutAskingWechat() throws Exception {
        UserInfoBean stored = new UserInfoBean();
        stored.setAccountId("u1002");
        stored.setAccessToken("token-u1002");
        stored.setGender("2");
        // A login time of now keeps the stored account within AccountStore.expireTime, so it is
        // signed in rather than dropped as expired.
        stored.setLoginTime(System.currentTimeMillis());
        AccountStore.getInstance(app).saveUserInfo(stored);
        LoginActivity waiting = prompt(Robolectric.buildActivity(Activity.class).setup().get());

        await(waiting::isFinishing);
        assertEquals("u1002", LoginManager.getInstance().getAccountId());
        // The stored bean sets no nickname, so this one has to come from a profile loaded for
        // u1002 after the stored sign-in.
        assertEquals("修车师傅", LoginManager.getInstance().getNickname());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // Well past the 2.5 s point nothing was started, so WeChat was never asked.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRefusedCodeShowsTheErrorAndKeepsNoSession() throws Exception {
        LoginActivity waiting = prompt(Robolectric.buildActivity(Activity.class).setup().get());
        SendAuth.Resp refused = new SendAuth.Resp();
        // A code the server does not recognise. toBundle packs the response into extras, which
        // reach WXEntryActivity the same way a WeChat answer does in the first test.
        refused.code = "forged";
        Bundle extras = new Bundle();
        refused.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtras(extras)).setup();

        await(waiting::isFinishing);
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // The refused code leaves the u1001 users row on the server in place.
        assertNotNull(server.store.find("users", "uid", "u1001"));
    }

    @Test
    public void logoutEndsTheSessionInTheAppTheSdkAndOnTheServers() throws Exception {
        final UserInfoBean[] signedIn = {null};
        // Signs the SDK in directly with a WeChat app id and the argument 13, without any screen.
        // The callback only keeps the user and ignores errors.
        LoginSDK.getInstance().loginWx("wx" + "0123456789abcdef0123456789abcdef", "13", new LoginStateCallback() {
            @Override
            public void onSuccess(UserInfoBean user) {
                signedIn[0] = user;
            }

            @Override
            public void onError(int error, String msg) {
            }
        });
        // Waits for both the callback and the SDK's write to AccountStore, because the final
        // checks expect that account to be on file.
        await(() -> signedIn[0] != null && AccountStore.getInstance(app).getUserInfo() != null);
        LoginManager.getInstance().updateFromLoginBean(signedIn[0]);
        // Signing in opened exactly one sso_sessions row on the server, which logout has to
        // remove.
        assertEquals(1, server.store.table("sso_sessions").size());

        LoginManager.getInstance().logout(app);
        // The app's session ends at once. The SDK and server parts finish asynchronously and are
        // awaited below.
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // the SDK records the logout once the server has answered its request
        await(() -> server.store.table("sso_sessions").size() == 0
                && "".equals(ApiServer.Store.str(server.store.find("users", "uid", "u1001"), "access_token"))
                && AppSaveAccountInfoUtils.isLogOut(app));
        // The current user is cleared, but the account stays in the list of all accounts.
        assertEquals(null, AccountStore.getInstance(app).getUserInfo());
        assertEquals(1, AccountStore.getInstance(app).getAllAccounts().size());
    }

    @Test
    public void theStoredAccountFoundAfterTheWaitingScreenClosedCrashesNothing() throws Exception {
        UserInfoBean stored = new UserInfoBean();
        stored.setAccountId("u1002");
        stored.setAccessToken("token-u1002");
        stored.setLoginTime(System.currentTimeMillis());
        AccountStore.getInstance(app).saveUserInfo(stored);
        // Occupies the SDK executor until busy.countDown(), so the stored-account read queued
        // behind this task runs only after the screen is destroyed.
        final CountDownLatch busy = new CountDownLatch(1);
        TaskExecutor.getExecutor().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        final Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An uncaught exception on any thread is recorded in crash[0] rather than passed on. The
        // previous handler is put back in finally so other tests see it unchanged.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            LoginActivity.startWithMessageId(caller, R.string.login_skip_desc);
            ActivityController<LoginActivity> waiting =
                    Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            // The user leaves before the SDK has read the stored account.
            waiting.pause().stop().destroy();
            busy.countDown();
            // An empty task queued after the released work. Waiting up to 5 s on it means the work
            // ahead of it has run. The sleep and idle then let whatever that work posted to the
            // main thread run against the destroyed screen.
            FutureTask<Void> after = new FutureTask<>(() -> null);
            TaskExecutor.getExecutor().execute(after);
            after.get(5, TimeUnit.SECONDS);
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertNull(crash[0]);
    }
}
