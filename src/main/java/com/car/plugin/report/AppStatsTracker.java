/*
 * Collects per-session usage numbers (total, list and detail time in whole seconds, plus a skim
 * count) and sends them as one cmcar_data event. ActivityLifecycleTracker, registered by register,
 * drives the session marks and calls reportAll when the last started activity stops. Callers drive
 * list timing through startListTiming and stopListTiming. reportAll also adds the total time to
 * AppPrefs and then clears the counters for the next session.
 */
package com.car.plugin.report;

import android.app.Application;
import android.util.Log;

import com.car.plugin.common.AppPrefs;
import com.car.plugin.process.ProcessUtils;
import com.car.plugin.device.HostInfocReporter;
import com.car.plugin.news.watched.WatchedNewsCounter;

import java.util.HashMap;
import java.util.Map;

public class AppStatsTracker {

    private WatchedNewsCounter reporter;

    private static AppStatsTracker instance = null;

    /**
     * Lazily creates the shared instance without locking; the constructor is public, so a directly
     * created instance keeps separate counters.
     */
    public static AppStatsTracker getInstance() {
        if (instance == null) {
            instance = new AppStatsTracker();
        }

        return instance;
    }

    public AppStatsTracker() {
        reporter = new WatchedNewsCounter();
    }

    public void register(Application application) {
        resetCounters();
        // Callbacks are only registered in the main process, so other processes never produce a
        // session report.
        if (ProcessUtils.isMainProcess()) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        }
    }

    private boolean listing = false;

    public void startListTiming() {
        if (!listing) {
            listStartTime = System.currentTimeMillis();
            listing = true;
        }
    }

    public void stopListTiming() {
        if (listing) {
            // Elapsed milliseconds are cast to int and then divided, truncating to whole seconds:
            // 2,900 ms adds 2.
            listTime += (int) ((System.currentTimeMillis() - listStartTime)) / 1000;
            Log.d("akaka", "add time_liebiao : " + listTime);
            listing = false;
        }
    }

    public WatchedNewsCounter getReporter() {
        return reporter;
    }

    final void reportAll() {
        Map<String, String> values = new HashMap<>();

        values.put("time_all", String.valueOf(allTime));
        values.put("time_liebiao", String.valueOf(listTime));
        values.put("time_xiangqing", String.valueOf(detailTime));
        values.put("skim_all", String.valueOf(skimCount));
        values.put("click_news", String.valueOf(clickNewsCount));
        values.put("click_video", String.valueOf(clickVideoCount));
        HostInfocReporter.reportEvent("cmcar_data", values);
        Log.d("akaka", "report time_liebiao : " + listTime);

        // Stay time is added before resetCounters zeroes allTime.
        reportTotalTime();
        resetCounters();
    }

    private void reportTotalTime() {
        AppPrefs.addStayTime(allTime);
    }

    private int skimCount;

    void addSkimCount(int count) {
        skimCount += count;
    }

    private int detailTime, listTime, allTime;

    private long appStartTime, detailStartTime, listStartTime;

    final void markAppStart() {
        appStartTime = System.currentTimeMillis();
    }

    final void markDetailStart() {
        detailStartTime = System.currentTimeMillis();
    }

    final void markDetailEnd() {
        // A pause with no matching resume adds nothing, and clearing to 0 stops a repeated pause
        // from counting twice.
        if (detailStartTime != 0) {
            detailTime += (int) ((System.currentTimeMillis() - detailStartTime)) / 1000;
            detailStartTime = 0;
        }

    }

    private int clickVideoCount, clickNewsCount;

    final void markAppEnd() {
        if (appStartTime != 0) {
            // Assigned, not accumulated like list and detail time; appStartTime is never cleared,
            // so after the first session this guard always passes.
            allTime = (int) ((System.currentTimeMillis() - appStartTime)) / 1000;
        }
    }

    private void resetCounters() {
        clickVideoCount = clickNewsCount = skimCount = detailTime = listTime = allTime = 0;
        reporter.reset();
    }
}
