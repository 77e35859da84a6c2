package com.car.plugin.main.news.setting;

import android.os.Looper;

import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API server (the host has started the plug-in); runs the main looper while waiting. */
public class MeTestSupport {
    public ApiServer server;

    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
    }

    public void stop() {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    /** A seeded user's session (token-uid), as a login leaves it. */
    public static void signIn(String uid) {
        LoginManager.getInstance().setAccountId(uid);
        LoginManager.getInstance().setToken("token-" + uid);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.call());
    }
}
