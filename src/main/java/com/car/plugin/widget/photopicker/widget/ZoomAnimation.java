/*
 * Animates a zoom over 500 ms. Each frame scales the shared matrix toward `targetZoom` around a
 * fixed bitmap point and slides that point from its starting screen position to the view centre.
 * The animation reposts itself until progress reaches 1, then returns the view to `NONE`.
 */
package com.car.plugin.widget.photopicker.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimation implements Runnable {
  private long startTime;
  private float startZoom, targetZoom;
  private float focusX, focusY;
  private boolean stretchImageToSuper;
  private AccelerateDecelerateInterpolator interpolator;
  private PointF startPoint;
  private PointF endPoint;
  final TouchImageView view;

  ZoomAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
    this.view = view;
    interpolator = new AccelerateDecelerateInterpolator();
    view.setState(TouchMode.ANIMATE_ZOOM);
    startTime = System.currentTimeMillis();
    startZoom = view.currentZoom;
    this.targetZoom = targetZoom;
    this.stretchImageToSuper = stretchImageToSuper;
    // The focus is kept in bitmap coordinates so the same image point can be tracked while the
    // scale changes.
    PointF bitmapPoint = view.transformCoordTouchToBitmap(focusX, focusY, false);
    this.focusX = bitmapPoint.x;
    this.focusY = bitmapPoint.y;
    startPoint = view.transformCoordBitmapToTouch(this.focusX, this.focusY);
    endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
  }

  @Override
  public void run() {

    float t = getInterpolatedProgress();
    double deltaZoom = getCurrentZoom(t);
    // `scaleImage` applies a relative factor, so `getCurrentZoom` converts this frame's absolute
    // zoom into one.
    view.scaleImage(deltaZoom, focusX, focusY, stretchImageToSuper);
    updateTranslate(t);
    view.fixScaleTrans();
    view.setImageMatrix(view.matrix);

    if (view.imageChangedListener != null) {
      view.imageChangedListener.onImageChanged();
    }

    if (t < 1f) {
      view.compatPostOnAnimation(this);
    } else {
      view.setState(TouchMode.NONE);
    }
  }

  private void updateTranslate(float t) {
    float dX = startPoint.x + (endPoint.x - startPoint.x) * t;
    float dY = startPoint.y + (endPoint.y - startPoint.y) * t;
    PointF viewPoint = view.transformCoordBitmapToTouch(focusX, focusY);
    // Shifts the matrix so the focus point sits at this frame's interpolated screen position.
    view.matrix.postTranslate(dX - viewPoint.x, dY - viewPoint.y);
  }

  /**
   * @return 根据已经过的时间(500毫秒内)返回加入了加速和减速曲线的插值进度
   */
  private float getInterpolatedProgress() {
    // Progress is clamped to 1 after 500 ms; the interpolator maps 1 to 1, so the last frame lands
    // on `targetZoom` and stops reposting.
    float t = Math.min(1f, (System.currentTimeMillis() - startTime) / 500f);
    t = interpolator.getInterpolation(t);
    return t;
  }

  private double getCurrentZoom(float t) {
    float z = startZoom + (targetZoom - startZoom) * t;
    // Example: `startZoom` 1, `targetZoom` 3 and t 0.5 give z 2; at `currentZoom` 1.5 the returned
    // factor is about 1.33.
    return (double) z / view.currentZoom;
  }
}
