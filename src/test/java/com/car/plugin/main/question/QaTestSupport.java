package com.car.plugin.main.question;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.car.host.HostPrefsCommander;
import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The question tests' server, session, waiting and gestures. */
class QaTestSupport {
    ApiServer server;

    void start() throws Exception {
        mainThreadCallbacks();
        server = ApiServer.start(0);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
        // what the host does (HostApplication), after Retrofit's platform is fixed
        CommanderManager.putCommander(1, new HostPrefsCommander(RuntimeEnvironment.getApplication()));
        MainPluginApp.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Retrofit answers on the main thread on a device, which it tells by java.vm.name ("Dalvik");
     * its platform is fixed once, when its class loads.
     */
    private static void mainThreadCallbacks() throws Exception {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, QaTestSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    void stop() {
        server.stop();
        System.clearProperty(OkHttpClientMgr.SERVER_PROPERTY);
    }

    static void signIn(String uid) {
        LoginManager.getInstance().setAccountId(uid);
        LoginManager.getInstance().setToken("token-" + uid);
        PersonalInfo info = new PersonalInfo();
        info.setUid(uid);
        LoginManager.getInstance().updatePersonalInfo(info);
    }

    /** A question straight into the server's store (newest last). */
    JsonObject addQuestion(String id, String uid, String title) {
        JsonObject q = new JsonObject();
        q.addProperty("question_id", id);
        q.addProperty("uid", uid);
        q.addProperty("title", title);
        q.addProperty("content", "");
        q.addProperty("time", ApiServer.now());
        for (String list : new String[]{"brand_ids", "followers", "invited"}) {
            q.add(list, new JsonArray());
        }
        return server.store.insert("questions", q);
    }

    JsonObject addAnswer(String id, String questionId, String uid, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("answer_id", id);
        a.addProperty("question_id", questionId);
        a.addProperty("uid", uid);
        a.addProperty("content", content);
        a.addProperty("time", ApiServer.now());
        a.add("supporters", new JsonArray());
        return server.store.insert("answers", a);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall and returns the row at the adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag up the list, which ends in the idle scroll state. */
    static void swipeUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 300, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 3000, 0));
        idle();
    }
}
