/*
 * Handles every touch on the image view. Both gesture detectors see each event first, then
 * single-finger drags move the shared matrix within its bounds. On every event the matrix is
 * applied, the user's touch listener is called and the change listener is notified.
 */
package com.car.plugin.widget.photopicker.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
  private PointF lastTouch;
  final TouchImageView view;

  TouchListener(TouchImageView view) {
    this.view = view;
    lastTouch = new PointF();
  }

//  手势处理
//  1.如果在点击状态转变成drag, 取消fling动画, 然后开始拖动图片
//  2.如果在drag状态, 同前面一样移动图片
//  3.如果在zoom状态改变缩放
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detectors run first so that `onScaleBegin` can set `ZOOM` before the state check below,
    // which then skips drag handling during a pinch or a zoom animation.
    view.scaleDetector.onTouchEvent(event);
    view.gestureDetector.onTouchEvent(event);
    PointF curr = new PointF(event.getX(), event.getY());

    if (view.state == TouchMode.NONE
      || view.state == TouchMode.DRAG
      || view.state == TouchMode.FLING) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // A new press stops any fling so it cannot keep moving the image under the finger.
          lastTouch.set(curr);
          if (view.fling != null) {
            view.fling.cancelFling();
          }
          view.setState(TouchMode.DRAG);
          break;

        case MotionEvent.ACTION_MOVE:
          if (view.state == TouchMode.DRAG) {
            float deltaX = curr.x - lastTouch.x;
            float deltaY = curr.y - lastTouch.y;
            float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth, view.getImageWidth());
            float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight, view.getImageHeight());
            view.matrix.postTranslate(fixTransX, fixTransY);
            view.fixTrans();
            // Only updated while dragging, so the next move's delta is measured from the last
            // applied position.
            lastTouch.set(curr.x, curr.y);
          }

          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
          view.setState(TouchMode.NONE);
          break;
      }
    }

    view.setImageMatrix(view.matrix);

    //透传一个正常合法的ViewOnTouch事件
    if (view.userTouchListener != null) {
      view.userTouchListener.onTouch(v, event);
    }
    if (view.imageChangedListener != null) {
      view.imageChangedListener.onImageChanged();
    }
    // Returns true to keep receiving the rest of the gesture; the user listener's result is
    // ignored.
    return true;
  }
}
