/*
 * Drives pinch zoom. The view stays in `ZOOM` mode while the pinch lasts, and each step scales
 * around the fingers' focus and notifies the change listener. On release, a zoom outside the
 * allowed limits animates back to the nearest limit.
 */
package com.car.plugin.widget.photopicker.widget;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

  final TouchImageView view;

  ScaleListener(TouchImageView view) {
    this.view = view;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    view.setState(TouchMode.ZOOM);
    return true;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // The factor is relative to the previous step, so 1.05 enlarges the current zoom by 5%.
    view.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
//        缩放时候的监听
    if (view.imageChangedListener != null) {
      view.imageChangedListener.onImageChanged();
    }
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    super.onScaleEnd(detector);
    view.setState(TouchMode.NONE);
    float targetZoom = view.currentZoom;
    boolean animateToZoomBoundary = false;
//        如果放大后的倍数, 大于允许的最大倍数, 调整到最大放大倍数
//        如果缩小后的倍数, 小于允许的最小倍数, 调整到最小放大倍数
    if (view.currentZoom > view.maxScale) {
      targetZoom = view.maxScale;
      animateToZoomBoundary = true;
    } else if (view.currentZoom < view.minScale) {
      targetZoom = view.minScale;
      animateToZoomBoundary = true;
    }

    if (animateToZoomBoundary) {
      // Example: with `maxScale` 3, a pinch ending at 3.4 animates back to 3, centred on the
      // middle of the view.
      ZoomAnimation zoomAnimation = new ZoomAnimation(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
      view.compatPostOnAnimation(zoomAnimation);
    }
  }
}
