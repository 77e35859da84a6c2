/*
 * Checks the SDK's account storage under Robolectric. It covers the content provider at USERS
 * through the app's ContentResolver, AccountStore on top of it, the debug TestActivity that saves
 * and lists accounts, and expiry of a stored login. CoreTestSupport runs the server around each
 * test. SDK work runs on TaskExecutor's thread, so each step that writes or signs in is followed
 * by drainSdkThread(), which waits behind that work and then idles the main looper so callbacks
 * posted back are delivered.
 */
package com.cmcm.cn.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.car.plugin.CoreTestSupport;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cn.loginsdk.util.TaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The account provider, the store over it, the debug screen and the expiry of a stored login. */
@RunWith(RobolectricTestRunner.class)
public class AccountStorageTest {
    /**
     * The provider's user table. Appending an account id, as with 12 and 11 below, addresses that
     * one row.
     */
    static final Uri USERS = Uri.parse("content://com.cleanmaster.mguard_cn.accountshare/user");
    private final Application app = RuntimeEnvironment.getApplication();
    /** The server stand-in, for the sign-ins and token fetches. */
    private final CoreTestSupport support = new CoreTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Waits until the SDK's background thread has run what was given to it so far. */
    static void drainSdkThread() throws InterruptedException {
        // Queues a latch after the pending SDK tasks, so its release means they have run when the
        // executor runs tasks in order. After 10 s the await returns without failing, and the
        // checks that follow decide the outcome. Idling the main looper then delivers callbacks
        // the tasks posted.
        final CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.getExecutor().execute(latch::countDown);
        latch.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fills only accountId, nickname and the two token columns. login and userflag are left to the
     * provider, as the first test checks.
     */
    private static ContentValues row(String id, String nick) {
        ContentValues values = new ContentValues();
        values.put("accountId", id);
        values.put("nickname", nick);
        values.put("token", "dG9r");
        values.put("accestoken", "YWNj");
        return values;
    }

    @Test
    public void providerStoresListsUpdatesAndDeletesAccounts() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(USERS, row("11", "first"));
        resolver.insert(USERS, row("12", "second"));
        drainSdkThread();
        // Sorting by accountId puts 11 first. The provider filled login with 1 and userflag with
        // the app's package name itself.
        try (Cursor all = resolver.query(USERS, null, null, null, "accountId")) {
            assertEquals(2, all.getCount());
            all.moveToFirst();
            assertEquals("1", all.getString(all.getColumnIndex("login")));
            assertEquals(app.getPackageName(), all.getString(all.getColumnIndex("userflag")));
        }
        ContentValues rename = new ContentValues();
        rename.put("nickname", "renamed");
        // Updating and deleting through an id URI each report one affected row.
        assertEquals(1, resolver.update(Uri.withAppendedPath(USERS, "12"), rename, null, null));
        try (Cursor one = resolver.query(Uri.withAppendedPath(USERS, "12"), null, null, null, null)) {
            one.moveToFirst();
            assertEquals("renamed", one.getString(one.getColumnIndex("nickname")));
        }
        assertEquals(1, resolver.delete(Uri.withAppendedPath(USERS, "11"), null, null));
        assertEquals("vnd.android.cursor.dir/user", resolver.getType(USERS));
        // AccountStore reads the same provider, so one account remains. Rows inserted this way set
        // no current account.
        assertEquals(1, AccountStore.getInstance(app).getAllAccounts().size());
        assertNull(AccountStore.getInstance(app).getCurrentAccount());
    }

    @Test
    public void debugScreenSavesAndListsAccounts() throws Exception {
        // A typed account gets its access token from the server for its sso token before it is stored.
        RecordingCallback signIn = new RecordingCallback();
        // A WeChat sign-in first, whose sso token the typed account reuses.
        LoginSDK.getInstance().loginWx("wx0123456789abcdef0123456789abcdef", "13", signIn);
        drainSdkThread();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) activity.findViewById(WidgetIds.editText2)).setText("driver");
        ((EditText) activity.findViewById(WidgetIds.editText3)).setText(signIn.user.getToken());
        ((Button) activity.findViewById(WidgetIds.button1)).performClick();
        // button1 saves the typed name and token, and the access-token fetch for it runs on the
        // SDK thread, which this drain waits for.
        drainSdkThread();
        ((Button) activity.findViewById(WidgetIds.button2)).performClick();
        ListView list = (ListView) activity.findViewById(WidgetIds.historylist);
        // Two rows are expected, the signed-in account and the typed one. The typed driver comes
        // first, with its token shown in the text view.
        assertEquals(2, list.getAdapter().getCount());
        android.view.View rowView = list.getAdapter().getView(0, null, list);
        assertEquals("账号： driver", ((TextView) rowView.findViewById(WidgetIds.imageView)).getText().toString());
        assertEquals("密码：" + signIn.user.getToken(), ((TextView) rowView.findViewById(WidgetIds.text)).getText().toString());
        // The first stored account carries the access token the server gives for that sso token,
        // the same one the sign-in received.
        assertEquals(signIn.user.getAccessToken(), AccountStore.getInstance(app).getAllAccounts().get(0).getAccessToken());
    }

    /**
     * Stores a complete account with the given login time and waits for the SDK thread, so the
     * test continues with it on file.
     */
    private void storeSignedIn(long loginTime) throws Exception {
        UserInfoBean bean = new UserInfoBean();
        bean.setAccountId("wx_1");
        bean.setToken("sso");
        bean.setAccessToken("acc");
        bean.setNickName("Li");
        bean.setLoginTime(loginTime);
        AccountStore.getInstance(app).saveUserInfo(bean);
        drainSdkThread();
    }

    @Test
    public void autoLoginDropsAnExpiredAccount() throws Exception {
        // A login time expireTime plus 1 ms in the past puts the account just beyond the limit.
        // The error text Invail time is matched exactly as the SDK reports it.
        storeSignedIn(System.currentTimeMillis() - AccountStore.expireTime - 1);
        RecordingCallback expired = new RecordingCallback();
        LoginSDK.getInstance().externalLoginFromLocal(expired, "app", "13", "salt");
        drainSdkThread();
        assertEquals("Invail time", expired.error);
        assertNull(expired.user);
        // The expired account is also removed from the store.
        assertEquals(0, AccountStore.getInstance(app).getAllAccounts().size());
    }

    @Test
    public void cloudSignInOverAStoredAccountKeepsTheNewAccount() throws Exception {
        // With an account stored, a cloud sign-in binds the new account instead of plainly logging in.
        storeSignedIn(System.currentTimeMillis());
        RecordingCallback signIn = new RecordingCallback();
        // As the SDK's cache login does, on its background thread.
        TaskExecutor.getExecutor().execute(() -> LoginSDK.getInstance().loginTTgFromCloud(LoginSDK.mAppId,
                LoginSDK.mAppSalt, "13", "wx0123456789abcdef0123456789abcdef", signIn));
        // Once the cloud sign-in has run on the SDK thread, u1001 is both returned and the current
        // account, in place of wx_1.
        drainSdkThread();
        assertEquals("u1001", signIn.user == null ? null : signIn.user.getAccountId());
        assertEquals("u1001", AccountStore.getInstance(app).getUserInfo().getAccountId());
    }

    @Test
    public void anAccountWhoseTokenFetchFailsIsStillStored() throws Exception {
        // Stored without an access token, the account waits for one the server refuses for its sso token.
        UserInfoBean bean = new UserInfoBean();
        bean.setAccountId("wx_2");
        bean.setToken("sso-unknown");
        bean.setNickName("Wang");
        bean.setLoginTime(System.currentTimeMillis());
        AccountStore.getInstance(app).saveUserInfo(bean);
        // The access-token fetch for sso-unknown is refused, yet the account is saved with an
        // empty access token instead of being dropped.
        drainSdkThread();
        UserInfoBean stored = AccountStore.getInstance(app).getUserInfo();
        assertEquals("wx_2", stored == null ? null : stored.getAccountId());
        assertEquals("", stored.getAccessToken());
    }

    /**
     * Keeps the last user or error message a callback delivered, and drops the error code. The
     * fields are volatile because the SDK may call back on its own thread while the test thread
     * reads them.
     */
    static class RecordingCallback implements com.cmcm.cn.loginsdk.callback.LoginStateCallback {
        volatile UserInfoBean user;
        volatile String error;

        @Override
        public void onSuccess(UserInfoBean userInfo) {
            user = userInfo;
        }

        @Override
        public void onError(int code, String msg) {
            error = msg;
        }
    }
}
