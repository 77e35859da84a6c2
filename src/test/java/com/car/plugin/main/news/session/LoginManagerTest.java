/*
 * Tests that the login session persists and ends. One test signs in through the singleton, builds
 * a second LoginManager over the same store to act as a new process, and checks that the token and
 * profile come back. It then logs out and polls until the server has cleared the stored access
 * token. The other test checks that a manager with no saved session restores nothing.
 */
package com.car.plugin.main.news.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        // Points the client at this test's server through the server system property.
        System.setProperty("carplugin.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    @Test
    public void sessionSurvivesARestartAndLogoutEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the store that the singleton writes to.
        MainPluginApp.init(app);
        LoginManager manager = LoginManager.getInstance();
        manager.setAccountId("u1001");
        manager.setToken("token-u1001");
        PersonalInfo info = new PersonalInfo();
        info.setUid("u1001");
        info.setNickname("老司机");
        info.setGender(1);
        manager.updatePersonalInfo(info);

        // A new process: a fresh manager over the same store, as MainPluginApp.init sets it up.
        LoginManager restarted = new LoginManager();
        restarted.initStore(app);
        restarted.initLoginState();
        assertTrue(restarted.isLoggedIn());
        assertEquals("token-u1001", restarted.getToken());
        assertEquals("老司机", restarted.getPersonalInfo().getNickname());
        // Gender 1 reads back as the name asserted here.
        assertEquals("男", restarted.getGenderName());

        // Logout ends the local session at once; the server's token is cleared by a request that
        // finishes later.
        manager.logout(app);
        assertFalse(manager.isLoggedIn());
        assertEquals(null, manager.getPersonalInfo());
        // Polls up to 500 times, 10 ms apart, which is about 5 seconds, idling the main looper so
        // the request's result can be handled.
        for (int i = 0; i < 500 && !"".equals(ApiServer.Store.str(server.store.find("users", "uid", "u1001"), "access_token")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("", ApiServer.Store.str(server.store.find("users", "uid", "u1001"), "access_token"));
    }

    @Test
    public void withoutASessionNothingIsRestored() {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager restarted = new LoginManager();
        restarted.initStore(app);
        // Clears any saved session first, so the result does not depend on what an earlier test
        // stored.
        restarted.clearUserInfo();
        restarted.initLoginState();
        assertFalse(restarted.isLoggedIn());
        assertEquals(null, restarted.getPersonalInfo());
    }
}
