/*
 * Turns detected gestures into view actions. Taps go to a user double-tap listener or to the
 * view's click handlers, and a fling replaces any running `FlingAnimation`. A double tap while the
 * view is idle animates between the two zoom limits.
 */
package com.car.plugin.widget.photopicker.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
  final TouchImageView view;

  GestureListener(TouchImageView view) {
    this.view = view;
  }

  //    单击事件, 有双击监听时交给它处理, 否则执行点击
  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    return view.doubleTapListener != null ? view.doubleTapListener.onSingleTapConfirmed(e) : view.performClick();
  }

  @Override
  public void onLongPress(MotionEvent e) {
    view.performLongClick();
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Only one fling runs at a time, so the old one is stopped before the new one is posted.
    if (view.fling != null) {
      view.fling.cancelFling();
    }
    view.fling = new FlingAnimation(view, (int) velocityX, (int) velocityY);
    view.compatPostOnAnimation(view.fling);
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    boolean consumed = view.doubleTapListener != null ? view.doubleTapListener.onDoubleTap(e) : false;
    if (view.state == TouchMode.NONE) {
      // Only a zoom exactly equal to `minScale` goes to `maxScale`; any other zoom, including a
      // partial one, goes back to `minScale`.
      float targetZoom = view.currentZoom == view.minScale ? view.maxScale : view.minScale;
      ZoomAnimation zoomAnimation = new ZoomAnimation(view, targetZoom, e.getX(), e.getY(), false);
      view.compatPostOnAnimation(zoomAnimation);
      consumed = true;
    }
    return consumed;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    return view.doubleTapListener != null ? view.doubleTapListener.onDoubleTapEvent(e) : false;
  }
}
