/*
 * Robolectric tests of push handling in the main plugin module, which is obtained from
 * CommanderManager. Messages built by message() go to handleNotificationMsg, and the tests inspect
 * the shadow NotificationManager. Each posted notification's saved content intent is then replayed
 * into MiPushCircleService or MiPushQuestionService to check the activity it opens and that the
 * notification is cleared. Other tests check filtering by sign-in state, action and type, a
 * broadcast sent through the push SDK's receive action, and syncPush saving the registration id
 * locally and on the test server. CoreTestSupport is started before each test, and teardown clears
 * LoginManager's user before stopping it.
 */
package com.car.plugin.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.main.MainActivity;
import com.car.plugin.main.R;
import com.car.plugin.main.news.tab.tablayout.CommonTabLayout;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.social.detail.SocialDetailActivity;
import com.car.plugin.mipush.service.MiPushCircleService;
import com.car.plugin.mipush.service.MiPushQuestionService;
import com.car.plugin.prefs.Preferences;
import com.cm.plugincluster.interfaces.IPushMsg;
import com.cm.plugincluster.plugin0.IMainPluginModule;
import com.cm.plugincluster.spec.CommanderManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final CoreTestSupport support = new CoreTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();
    private IMainPluginModule module;

    @Before
    public void setUp() throws Exception {
        support.start();
        // The result is cast to IMainPluginModule, so any other object type fails here with a
        // ClassCastException before a test body runs.
        module = (IMainPluginModule) CommanderManager.invokeCommand(285212673, null, null);
    }

    @After
    public void tearDown() {
        // Clearing the user comes first so that a sign-in made by one test does not carry into the
        // next through the LoginManager instance.
        LoginManager.getInstance().clearUserInfo();
        support.stop();
    }

    /** A circle push posts a notification; its tap opens that article's detail. */
    @Test
    public void circlePushNotifiesAndTapOpensArticle() {
        CoreTestSupport.signIn("u1001");
        // Signed in, with action 30000, type 202 and an article id, exactly one notification is
        // posted, and its title is taken from the message's title value.
        module.handleNotificationMsg(message("30000", "202", "a42"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新评论", notification.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent recovers the intent wrapped in the PendingIntent, and starting the
        // service with it mimics a tap; startCommand(0, 1) passes flags 0 and start id 1.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(MiPushCircleService.class, tap).create().startCommand(0, 1);
        // The service starts the activity through the application, so the intent is read from the
        // application's shadow; handling the tap also cancels the notification, which leaves none.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SocialDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a42", opened.getStringExtra("extra_article_id"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** The host module's question push (action 30001) posts a notification; its tap opens the question tab. */
    @Test
    public void questionPushNotifiesAndTapOpensQuestionTab() {
        CoreTestSupport.signIn("u1001");
        // Action 30001 carries no article id, so null is stored under article_id.
        module.handleNotificationMsg(message("30001", "3", null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildService(MiPushQuestionService.class, tap).create().startCommand(0, 1);
        // The intent the service started is fed into a real MainActivity so the selected tab can
        // be read; it must be index 3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.main_tab_layout)).getCurrentTab());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** Signed out, other push types and unknown actions post nothing; the push SDK's receiver takes the same way. */
    @Test
    public void onlySignedInCirclePushesNotify() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first message arrives signed out; the next two are signed in but use type 101 or
        // action 1, and none of the three posts a notification.
        module.handleNotificationMsg(message("30000", "202", "a1"));
        CoreTestSupport.signIn("u1001");
        module.handleNotificationMsg(message("30000", "101", "a1"));
        module.handleNotificationMsg(message("1", "202", "a1"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // Type 203 with action 30000 is sent as the receive-message broadcast with pass_through
        // set and setPackage limiting it to this app; idle lets the receiver run before the single
        // notification is counted.
        JsonObject content = new JsonObject();
        content.addProperty("action", "30000");
        content.addProperty("type", "203");
        content.addProperty("article_id", "a7");
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", content.toString()).putExtra("pass_through", true));
        CoreTestSupport.idle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** syncPush keeps the id while signed out and posts it once signed in. */
    @Test
    public void syncPushStoresIdAndPostsItSignedIn() throws Exception {
        // Signed out, syncPush still saves the id in Preferences; the 200 ms sleep gives any
        // upload time to land before the server row is checked for absence.
        module.syncPush("reg-1");
        assertEquals("reg-1", Preferences.getInstance().getLastRegId());
        Thread.sleep(200);
        assertNull(support.server.store.find("push_ids", "uid", "u1001"));

        CoreTestSupport.signIn("u1001");
        // Signed in, the new id replaces the stored one and reaches the server asynchronously, so
        // the row is awaited before its push_id is compared.
        module.syncPush("reg-2");
        assertEquals("reg-2", Preferences.getInstance().getLastRegId());
        CoreTestSupport.waitFor(() -> support.server.store.find("push_ids", "uid", "u1001") != null);
        assertEquals("reg-2", support.server.store.find("push_ids", "uid", "u1001").get("push_id").getAsString());
    }

    /**
     * Returns Map.get as a method reference, which compiles only because IPushMsg has a single
     * abstract method of that shape, so each key is a plain lookup. A null articleId is stored and
     * read back as null, and every message shares the same title and subtitle.
     */
    private static IPushMsg message(String action, String type, String articleId) {
        final Map<String, String> values = new HashMap<>();
        values.put("action", action);
        values.put("type", type);
        values.put("article_id", articleId);
        values.put("title", "新评论");
        values.put("subtitle", "有人评论了你的动态");
        return values::get;
    }
}
