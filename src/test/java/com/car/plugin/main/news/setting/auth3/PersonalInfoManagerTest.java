/*
 * Checks that, after MainPluginApp.init, PersonalInfoManager loads the signed-in user's profile
 * from a local ApiServer. Without a session, fetch should report 401 and the defaults should stay.
 * setUp clears the manager's info and the stored session, so each test starts signed out with
 * nothing loaded. Both tests poll the main looper up to 500 times with 10 ms sleeps.
 */
package com.car.plugin.main.news.setting.auth3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.news.session.LoginManager;
import com.car.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoManagerTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("carplugin.server", server.origin());
        // Clears singleton state that an earlier test may have left behind.
        PersonalInfoManager.getInstance().setInfo(null);
        LoginManager.getInstance().initStore(app);
        LoginManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carplugin.server");
    }

    @Test
    public void startLoadsTheSignedInProfile() throws Exception {
        LoginManager.getInstance().setAccountId("u1002");
        LoginManager.getInstance().setToken("token-u1002");
        // init runs after the session is set, and the test expects it to begin loading the profile
        // with no fetch call of its own.
        MainPluginApp.init(app);
        PersonalInfoManager manager = PersonalInfoManager.getInstance();
        for (int i = 0; i < 500 && manager.getInfo() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("修车师傅", manager.getInfo().getNickname());
        // The values come from u1002's seeded record. An empty string, not null, is expected when
        // no personal model is stored.
        assertEquals(4, manager.getProfessionalStatus());
        assertEquals("十年维修技师", manager.getProfessionalDescription());
        assertEquals(1, manager.getPersonalStatus());
        assertEquals("", manager.getPersonalModel());
    }

    @Test
    public void withoutASessionNothingLoads() throws Exception {
        MainPluginApp.init(app);
        // An array so the anonymous callback can write to it. 0 means no callback has run yet, and
        // -100 flags an unexpected success.
        final int[] status = {0};
        PersonalInfoManager.getInstance().fetch(new DataCallback<PersonalInfo>() {
            public void onSuccess(PersonalInfo data) {
                status[0] = -100;
            }

            public void onError(int s, String msg) {
                status[0] = s;
            }
        });
        for (int i = 0; i < 500 && status[0] == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(401, status[0]);
        assertNull(PersonalInfoManager.getInstance().getInfo());
        // With no info loaded, getPersonalStatus still returns 1.
        assertEquals(1, PersonalInfoManager.getInstance().getPersonalStatus());
    }
}
