package com.car.plugin.main.question;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;
import com.cmcm.library.network.OkHttpClientMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The question tests' server, session, waiting and gestures. */
class QaTestSupport {
    ApiServer server;

    void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
    }

    void stop() {
        server.stop();
        System.clearProperty(OkHttpClientMgr.SERVER_PROPERTY);
    }

    /** Signs in as a seed user the way a login does; the server gets the session's token. */
    void signIn(String uid) {
        server.store.find("users", "uid", uid).addProperty("access_token", "token-" + uid);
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
        for (int i = 0; i < 1000; i++) {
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

    /** The shown view with the id in the newest window that has one (popups included). */
    static View windowView(int id) {
        java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** A small real PNG in the app's cache, as a gallery would hand back. */
    static android.net.Uri picture() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", file);
        return android.net.Uri.fromFile(file);
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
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
