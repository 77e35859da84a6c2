package com.car.plugin.main.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.host.HostPrefsCommander;
import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/** The community tests' server, session and waiting. */
public class SocialTestSupport {
    public ApiServer server;

    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
        CommanderManager.putCommander(1, new HostPrefsCommander(RuntimeEnvironment.getApplication()));
        MainPluginApp.init(RuntimeEnvironment.getApplication());
    }

    public void stop() throws Exception {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    /** Signs in as a seed user (token-uid) the way a login does, telling the listeners. */
    public static void signIn(String uid) {
        LoginManager.getInstance().setAccountId(uid);
        LoginManager.getInstance().setToken("token-" + uid);
        PersonalInfo info = new PersonalInfo();
        info.setUid(uid);
        LoginManager.getInstance().updatePersonalInfo(info);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app's client has no request left and the replies already
     * posted start none. Screens of earlier tests still listen for sign-ins and may have loaded.
     */
    public static void settle() throws Exception {
        final Dispatcher requests = OkHttpClientMgr.getIns().getClient(1).dispatcher();
        waitFor(() -> {
            if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                return false;
            }
            idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
        });
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return activity;
    }

    /** The row view of the list's item at adapter position (laid out first). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A post in a circle, straight into the server's store. */
    public JsonObject addArticle(String id, String authorUid, String circleId, String content, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("article_id", id);
        a.addProperty("type", 3);
        a.addProperty("status", 0);
        a.addProperty("content", content);
        a.addProperty("author_id", authorUid);
        a.addProperty("circle_id", circleId);
        a.addProperty("publish_time", time);
        a.add("image_urls", new com.google.gson.JsonArray());
        return server.store.insert("circle_articles", a);
    }
}
