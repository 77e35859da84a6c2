/*
 * Reports action 3 to HomeListReport once per listener instance, on the first scroll with a
 * positive dy.
 */
package com.car.plugin.main.social.timeline.presenter;

import android.support.v7.widget.RecyclerView;

import com.car.plugin.report.HomeListReport;

class ScrollTrackListener extends RecyclerView.OnScrollListener {

    final TimelineViewImpl view;
    /**
     * Stays true after the first report, so later scrolls in the same list send nothing more.
     */
    private boolean tracked = false;

    ScrollTrackListener(TimelineViewImpl view) {
        this.view = view;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !tracked) {
            HomeListReport.reportAction(3);
            tracked = true;
        }
    }
}
