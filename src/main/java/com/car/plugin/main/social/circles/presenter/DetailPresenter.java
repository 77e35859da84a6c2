/*
 * Declares the presenter contract for the circle detail screen. CircleDetailView calls it from
 * start() in this order: attachTimelineView, setCircleId, then refresh.
 */
package com.car.plugin.main.social.circles.presenter;

import android.support.annotation.NonNull;

import com.car.plugin.main.social.timeline.presenter.TimelineView;
import com.car.plugin.mvp.BasePresenter;

public abstract class DetailPresenter extends BasePresenter<DetailView> {
  public DetailPresenter(@NonNull DetailView view) {
    super(view);
  }


  public abstract void setCircleId(String circleId);

  public abstract void attachTimelineView(TimelineView timelineView);

  public abstract void refresh();
}
