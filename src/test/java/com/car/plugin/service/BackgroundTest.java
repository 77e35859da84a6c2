/*
 * Robolectric tests of background behaviour, with CoreTestSupport started and stopped around each
 * test. One test covers PermanentService's alive report and its repeating alarm. The other covers
 * the stay-time accounting done when the app's last started activity stops. Results are read from
 * support.reports by event name and from AppPrefs.
 */
package com.car.plugin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.common.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final CoreTestSupport support = new CoreTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Each start of the service may report alive, but the report goes out once per two hours. */
    @Test
    public void permanentServiceReportsAliveOnceAndRestartsHourly() {
        // Two starts of the same created service give only one cmcar_alive report, so the second
        // start falls inside the report's limit; the next scheduled alarm must repeat at
        // AlarmManager.INTERVAL_HOUR.
        ServiceController<PermanentService> service = Robolectric.buildService(PermanentService.class).create();
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        assertEquals(1, support.reports("cmcar_alive").size());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmManager.INTERVAL_HOUR, shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    /** When the last activity stops, the visit is reported and its time added to the stay time. */
    @Test
    public void lastActivityStopAddsStayTime() throws Exception {
        // The starting total is captured so that the check at the end compares only the increase.
        long before = AppPrefs.getStayTime();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Sleeping just over a second while both activities are started guarantees a time_all of
        // at least 1.
        Thread.sleep(1100);
        // The first stop sends no cmcar_data report because the second activity is still started;
        // only the second stop sends one.
        first.pause().stop();
        assertEquals(0, support.reports("cmcar_data").size());
        second.pause().stop();
        assertEquals(1, support.reports("cmcar_data").size());
        // time_all is parsed from the report text, so, for example, time_all=1 after the 1.1 s
        // sleep must raise the stored stay time by exactly 1.
        Matcher timeAll = Pattern.compile("time_all=(\\d+)").matcher(support.reports("cmcar_data").get(0));
        assertTrue(timeAll.find());
        long seconds = Long.parseLong(timeAll.group(1));
        assertTrue(seconds >= 1);
        assertEquals(before + seconds, AppPrefs.getStayTime());
    }
}
