/*
 * Registers a HostPrefsCommander over the application under commander id 1, then checks that
 * Preferences reads each type back as written. The defaults are false, 0 and an empty session id,
 * and after true, 42 and "session-7" are written, the getters return exactly those values.
 */
package com.car.plugin.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.car.host.HostPrefsCommander;
import com.cm.plugincluster.spec.CommanderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void valuesWrittenThroughTheHostAreReadBackPerType() {
        CommanderManager.putCommander(1, new HostPrefsCommander(RuntimeEnvironment.getApplication()));
        Preferences prefs = Preferences.getInstance();
        assertFalse(prefs.hasAddCircles());
        assertEquals(0, prefs.getDownloadApkId());
        assertEquals("", prefs.getSocialHomeSessionId());

        prefs.setHasAddCircles(true);
        prefs.setDownloadApkId(42L);
        prefs.setSocialHomeSessionId("session-7");

        assertTrue(prefs.hasAddCircles());
        assertEquals(42L, prefs.getDownloadApkId());
        assertEquals("session-7", prefs.getSocialHomeSessionId());
    }
}
