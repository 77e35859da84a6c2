/*
 * Per-test helpers. start runs an ApiServer, points OkHttpClientMgr's server property at its
 * origin, and installs a host report module that records each report before passing it on. stop
 * removes the server and the property, so the two calls are paired around each test. signIn fills
 * the LoginManager session, and waitFor and idle drive the main looper.
 */
package com.car.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.car.host.HostModule;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;
import com.cm.plugincluster.host.HostInfocDelegate;
import com.cmcm.library.network.OkHttpClientMgr;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The core tests' server, session, waiting and the host's report log. */
public class CoreTestSupport {
    public ApiServer server;
    /** "table values" of each report the plug-in sent to the host. */
    public final List<String> reports = new ArrayList<>();

    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
        HostInfocDelegate.setHostInfocModule(new HostModule(RuntimeEnvironment.getApplication()) {
            @Override
            public void report(String source, String table, Map<String, String> values, boolean instant) {
                reports.add(table + " " + values);
                super.report(source, table, values, instant);
            }
        });
    }

    public void stop() {
        server.stop();
        System.clearProperty(OkHttpClientMgr.SERVER_PROPERTY);
    }

    public List<String> reports(String table) {
        List<String> found = new ArrayList<>();
        for (String report : reports) {
            // The trailing space keeps a table from matching a longer name: reports("cmcar_main")
            // does not pick up "cmcar_main_alive {...}".
            if (report.startsWith(table + " ")) {
                found.add(report);
            }
        }
        return found;
    }

    public static void signIn(String uid) {
        LoginManager.getInstance().setAccountId(uid);
        LoginManager.getInstance().setToken("token-" + uid);
        PersonalInfo info = new PersonalInfo();
        info.setUid(uid);
        LoginManager.getInstance().updatePersonalInfo(info);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 1000 rounds with a 10 ms sleep each, so about ten seconds plus idle time
        // before it fails. The main looper is idled before each check so that callbacks posted to
        // it have run.
        for (int i = 0; i < 1000; i++) {
            idle();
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
}
