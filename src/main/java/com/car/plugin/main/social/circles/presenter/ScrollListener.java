/*
 * Reacts to scrolling of the circle detail list by fading the toolbar and by reporting the first
 * downward scroll.
 */
package com.car.plugin.main.social.circles.presenter;

import android.support.v7.widget.RecyclerView;

import com.car.plugin.report.CircleListTwoReport;

class ScrollListener extends RecyclerView.OnScrollListener {

  final CircleDetailView detailView;
  private boolean scrolledOnce = false;

  ScrollListener(CircleDetailView detailView) {
    this.detailView = detailView;
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // The absolute scroll offset is used rather than a sum of dy values, so the fade follows the
    // real position.
    int offset = detailView.recyclerView.computeVerticalScrollOffset();
    detailView.updateToolbarAlpha(offset);
    // scrolledOnce makes the report fire at most once per listener, and only for a downward move.
    if (dy > 0 && !scrolledOnce) {
      CircleListTwoReport.reportAction(3, detailView.circle == null ? "" : detailView.circle.getName());
      scrolledOnce = true;
    }
  }
}
