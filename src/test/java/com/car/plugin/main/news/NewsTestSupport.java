/*
 * Shared helpers for the news tests. They start and stop an ApiServer on a free port and point the
 * client's server property at it, drain the Robolectric main looper, poll for a condition, and
 * send a drag gesture to a RecyclerView. Tests call start before and stop after each test, and
 * waitFor mixes idling with short sleeps because server replies are posted from other threads.
 */
package com.car.plugin.main.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.car.server.ApiServer;
import com.cmcm.library.network.OkHttpClientMgr;

import java.util.concurrent.Callable;

/** The news tests' server, waiting and scrolling. */
public class NewsTestSupport {
    public ApiServer server;

    /** The example host has started the plug-in; this starts the server it talks to. */
    public void start() throws Exception {
        // Port 0 asks for any free port, so tests do not clash over a fixed one.
        server = ApiServer.start(0);
        System.setProperty(OkHttpClientMgr.SERVER_PROPERTY, server.origin());
    }

    public void stop() {
        server.stop();
        // Cleared so later tests do not send requests to a stopped server.
        System.clearProperty(OkHttpClientMgr.SERVER_PROPERTY);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds; the condition is checked before each idle, so one that is
        // already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }

    public static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // The adapter may still be null before the fragment attaches it.
                    return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
                }
            });
        } catch (AssertionError e) {
            // Rethrown with the last item count so a timeout shows how far the list got.
            throw new AssertionError("rows: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        }
    }

    /** A slow drag upwards by 3000 px, ending without a fling. */
    public static void swipeUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // Starts at the horizontal centre and 90% of the height.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 300 px and 100 ms apart; the last one reaches 3000 px up at t + 1000.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 300, 0));
        }
        // The up event comes 2000 ms after the last move at the same point, so the measured
        // velocity is zero and the list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 3000, 0));
        idle();
    }
}
