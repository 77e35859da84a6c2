/*
 * Animates a fling: a scroller computes decelerating positions, and each frame `run` applies only
 * the change since the previous frame to the shared `TouchImageView` matrix, then reposts itself
 * until the scroller finishes. Construction puts the view in `FLING` and fixes the bounds, and
 * `cancelFling` ends the fling early.
 */
package com.car.plugin.widget.photopicker.widget;

import android.graphics.Matrix;

class FlingAnimation implements Runnable {
  /**
   * Set to null once `run` sees the fling finished, which is why `cancelFling` checks it before
   * use.
   */
  FlingScroller scroller;
  int lastX;
  int lastY;
  final TouchImageView view;

  FlingAnimation(TouchImageView view, int velocityX, int velocityY) {
    this.view = view;
    view.setState(TouchMode.FLING);
    scroller = new FlingScroller(view, view.context);
    view.matrix.getValues(view.matrixValues);

    int startX = (int) view.matrixValues[Matrix.MTRANS_X];
    int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
    int maxX, minX, maxY, minY;

    // The bounds only let the image travel across its overflow: a 1620-wide image in a 1080-wide
    // view gives `minX` -540 and `maxX` 0, while an image no wider than the view stays pinned at
    // `startX`.
    if (view.getImageWidth() > view.viewWidth) {
      minX = view.viewWidth - (int) view.getImageWidth();
      maxX = 0;
    } else {
      minX = maxX = startX;
    }

    if (view.getImageHeight() > view.viewHeight) {
      minY = view.viewHeight - (int) view.getImageHeight();
      maxY = 0;
    } else {
      minY = maxY = startY;
    }

    scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    lastX = startX;
    lastY = startY;
  }

  public void cancelFling() {
    if (scroller != null) {
      view.setState(TouchMode.NONE);
      scroller.forceFinished(true);
    }
  }

  @Override
  public void run() {
    if (view.imageChangedListener != null) {
      view.imageChangedListener.onImageChanged();
    }
    if (scroller.isFinished()) {
      scroller = null;
      return;
    }
//    滚动仍在进行时, 移动图片并再次post自身继续更新
    if (scroller.computeScrollOffset()) {
      int newX = scroller.getCurrX();
      int newY = scroller.getCurrY();
      // Scroller positions are absolute, so only the delta since the last frame is posted;
      // `fixTrans` may have shifted the matrix since then.
      int transX = newX - lastX;
      int transY = newY - lastY;
      lastX = newX;
      lastY = newY;
      view.matrix.postTranslate(transX, transY);
      view.fixTrans();
      view.setImageMatrix(view.matrix);
      view.compatPostOnAnimation(this);
    }
  }
}
