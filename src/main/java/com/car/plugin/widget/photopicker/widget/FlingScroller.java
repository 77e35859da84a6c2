/*
 * Forwards each call to an OverScroller built from the given context and keeps the TouchImageView
 * whose fling it runs.
 */
package com.car.plugin.widget.photopicker.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * The scroller a fling of the zoomed image runs on.
 */
class FlingScroller {
  private final OverScroller scroller;
  final TouchImageView view;

  FlingScroller(TouchImageView view, Context context) {
    this.view = view;
    scroller = new OverScroller(context);
  }

  /**
   * Starts a fling whose position stays within the min and max bounds. The caller then polls
   * computeScrollOffset and reads getCurrX and getCurrY until isFinished.
   */
  void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
    scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
  }

  void forceFinished(boolean finished) {
    scroller.forceFinished(finished);
  }

  boolean isFinished() {
    return scroller.isFinished();
  }

  boolean computeScrollOffset() {
    return scroller.computeScrollOffset();
  }

  int getCurrX() {
    return scroller.getCurrX();
  }

  int getCurrY() {
    return scroller.getCurrY();
  }
}
