/*
 * Robolectric tests of the update check started by UpdateConfig.startUpdate. Before each test,
 * setUp joins any thread still running UpdateCheckTask, starts CoreTestSupport, sets up
 * MainActivity and idles. One test follows an offered update through the dialog, the
 * DownloadManager request, a simulated finished download and the install intent, then counts
 * upgrade reports. The other raises the installed versionCode and checks that no dialog appears.
 */
package com.car.plugin.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.main.MainActivity;
import com.car.plugin.main.R;
import com.car.plugin.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final CoreTestSupport support = new CoreTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The application's own check at start-up (MainPluginApp.init) runs on its own thread. It
        // ends before this test's server exists, so only the test's own check can reach it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // A thread is joined when any of its frames belongs to UpdateCheckTask; after the
                // join the thread has ended, so break skips its remaining frames.
                if (frame.getClassName().equals(UpdateCheckTask.class.getName())) {
                    thread.join();
                    break;
                }
            }
        }
        support.start();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        CoreTestSupport.idle();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The server's newer version shows the dialog; its button downloads the apk and installs it. */
    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The dialog appears after the server replies, so the test waits for any latest dialog
        // before checking its version_desc text.
        UpdateConfig.getInstance().startUpdate(app);
        CoreTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.version_desc)).getText().toString().contains("问答频道上线"));

        dialog.findViewById(R.id.btn_update_now).performClick();
        // The click must dismiss the dialog and enqueue a download whose id is saved in
        // Preferences; that id fetches the request from the shadow DownloadManager.
        assertTrue(!dialog.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = Preferences.getInstance().getDownloadApkId();
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(support.server.origin() + "/cmcar/update/cmcar.apk", shadowOf(request).getUri().toString());

        // The system's download manager: fetches the file, then tells the app it is complete.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cmcar_/cmcar_1.1.0.0.apk");
        // The install intent must point at this same absolute path under Downloads/cmcar_, so the
        // directory is created first.
        apk.getParentFile().mkdirs();
        // The bytes are fetched from the request URI on the test server, replacing any earlier
        // copy.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The request is marked successful before ACTION_DOWNLOAD_COMPLETE is broadcast with the
        // same id, so the completion handling finds a finished download; idle runs the receiver.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        CoreTestSupport.idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Exactly two cmcar_upgrade_data reports are expected across the whole flow.
        assertEquals(2, support.reports("cmcar_upgrade_data").size());
    }

    /** With the newest version installed, the check shows nothing. */
    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        // Raising the installed versionCode to 11000000 makes the check find nothing newer on the
        // server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 11000000;
        UpdateConfig.getInstance().startUpdate(app);
        // With no condition to wait on, the test sleeps and idles 30 times at 50 ms each, about
        // 1.5 s, so any late dialog has time to appear before the assertion that none did.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            CoreTestSupport.idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
