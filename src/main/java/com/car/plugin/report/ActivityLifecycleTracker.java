/*
 * Turns the application's activity lifecycle callbacks into session timing for AppStatsTracker. A
 * running count of started activities marks the session start when it rises from zero. When it
 * falls back to zero on stop, it closes the session, adds the watched-news count as skims and
 * sends the combined report. Resuming and pausing DetailActivity opens and closes a detail-time
 * interval, and the created count is only used for logging.
 */
package com.car.plugin.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.car.plugin.common.Logger;
import com.car.plugin.main.news.detail.DetailActivity;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private AppStatsTracker owner;

    ActivityLifecycleTracker(AppStatsTracker owner) {
        this.owner = owner;
    }

    /**
     * A count rather than a single flag, so switching between two activities (B starts before A
     * stops, count 1→2→1) is not taken as leaving the app.
     */
    private int startedCount = 0, createdCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (createdCount == 0) {
            Logger.d("CmcarActLifeCycleCbs", "first activity has been created");
        }
        createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d("CmcarActLifeCycleCbs", activity.getClass().getName() + " onActivityStarted");
        if (startedCount == 0) {
            Logger.d("CmcarActLifeCycleCbs", "first activity has been started");
            owner.markAppStart();
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("CmcarActLifeCycleCbs", activity.getClass().getName() + " onActivityResumed");
        // Exact class-name match, so a subclass of DetailActivity is not timed.
        if(activity.getClass().getName().equals(DetailActivity.class.getName())){
            owner.markDetailStart();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d("CmcarActLifeCycleCbs", activity.getClass().getName() + " onActivityPaused");
        if(activity.getClass().getName().equals(DetailActivity.class.getName())){
            owner.markDetailEnd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d("CmcarActLifeCycleCbs", activity.getClass().getName() + " onActivityStopped");
        startedCount--;
        if (startedCount == 0) {
            Logger.d("CmcarActLifeCycleCbs", "all started activity has been stopped");
            owner.markAppEnd();
            // The watched count is read before reportAll, which resets the reporter along with the
            // counters.
            owner.addSkimCount(owner.getReporter().getWatchedCount());
            owner.reportAll();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d("CmcarActLifeCycleCbs", activity.getClass().getName() + " onActivityDestroyed");
        createdCount--;
        if (createdCount == 0) {
            Logger.d("CmcarActLifeCycleCbs", "all created activity has been destroyed");
        }
    }
}
