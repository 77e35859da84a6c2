package com.car.plugin.widget.photopicker.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture to the view and lets the user zoom it (pinch, double tap),
 * drag it and fling it. The listeners in this package do the gestures on the fields below.
 */
public class TouchImageView extends ImageView {
  Context context;
  Matrix matrix = new Matrix();
  float[] matrixValues = new float[9];
  TouchMode state = TouchMode.NONE;
  float currentZoom = 1f;
  float minScale = 1f;
  float maxScale = 3f;
  int viewWidth;
  int viewHeight;
  /** Size of the picture when fitted at zoom 1. */
  private float fitWidth;
  private float fitHeight;
  ScaleGestureDetector scaleDetector;
  GestureDetector gestureDetector;
  GestureDetector.OnDoubleTapListener doubleTapListener;
  OnTouchListener userTouchListener;
  OnImageChangedListener imageChangedListener;
  FlingAnimation fling;

  public TouchImageView(Context context) {
    this(context, null);
  }

  public TouchImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    super.setClickable(true);
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    gestureDetector = new GestureDetector(context, new GestureListener(this));
    setScaleType(ScaleType.MATRIX);
    super.setOnTouchListener(new TouchListener(this));
  }

  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    userTouchListener = listener;
  }

  public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
    doubleTapListener = listener;
  }

  public void setOnImageChangedListener(OnImageChangedListener listener) {
    imageChangedListener = listener;
  }

  public float getCurrentZoom() {
    return currentZoom;
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    fitImage();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    fitImage();
  }

  /** Fits the picture into the view, centred, at zoom 1. */
  private void fitImage() {
    Drawable drawable = getDrawable();
    if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
        || viewWidth == 0 || viewHeight == 0) {
      return;
    }
    float dw = drawable.getIntrinsicWidth();
    float dh = drawable.getIntrinsicHeight();
    float scale = Math.min(viewWidth / dw, viewHeight / dh);
    fitWidth = dw * scale;
    fitHeight = dh * scale;
    currentZoom = 1f;
    matrix.setScale(scale, scale);
    matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
    setImageMatrix(matrix);
  }

  void setState(TouchMode state) {
    this.state = state;
  }

  float getImageWidth() {
    return fitWidth * currentZoom;
  }

  float getImageHeight() {
    return fitHeight * currentZoom;
  }

  /**
   * Multiplies the zoom by deltaScale around the focus. The zoom stays within the limits, which
   * stretchImageToSuper widens a little so a pinch can overshoot and spring back.
   */
  void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
    float lower = stretchImageToSuper ? minScale * 0.75f : minScale;
    float upper = stretchImageToSuper ? maxScale * 1.25f : maxScale;
    float origZoom = currentZoom;
    currentZoom *= deltaScale;
    if (currentZoom > upper) {
      currentZoom = upper;
      deltaScale = upper / origZoom;
    } else if (currentZoom < lower) {
      currentZoom = lower;
      deltaScale = lower / origZoom;
    }
    matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
    fixScaleTrans();
  }

  /** Keeps the picture from leaving gaps at the edges when it is larger than the view. */
  void fixTrans() {
    matrix.getValues(matrixValues);
    float fixX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
    float fixY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
    if (fixX != 0 || fixY != 0) {
      matrix.postTranslate(fixX, fixY);
    }
  }

  /** Like fixTrans, and centres the picture on an axis where it is smaller than the view. */
  void fixScaleTrans() {
    fixTrans();
    matrix.getValues(matrixValues);
    if (getImageWidth() < viewWidth) {
      matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
    }
    if (getImageHeight() < viewHeight) {
      matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
    }
    matrix.setValues(matrixValues);
  }

  private float getFixTrans(float trans, float viewSize, float contentSize) {
    float min;
    float max;
    if (contentSize <= viewSize) {
      min = 0;
      max = viewSize - contentSize;
    } else {
      min = viewSize - contentSize;
      max = 0;
    }
    if (trans < min) {
      return min - trans;
    }
    if (trans > max) {
      return max - trans;
    }
    return 0;
  }

  /** A drag moves the picture only along an axis where it is larger than the view. */
  float getFixDragTrans(float delta, float viewSize, float contentSize) {
    return contentSize <= viewSize ? 0 : delta;
  }

  /** Maps a point of the view to the picture's own coordinates at zoom 1. */
  PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
    matrix.getValues(matrixValues);
    float finalX = (x - matrixValues[Matrix.MTRANS_X]) * fitWidth / Math.max(1f, getImageWidth());
    float finalY = (y - matrixValues[Matrix.MTRANS_Y]) * fitHeight / Math.max(1f, getImageHeight());
    if (clipToBitmap) {
      finalX = Math.min(Math.max(finalX, 0), fitWidth);
      finalY = Math.min(Math.max(finalY, 0), fitHeight);
    }
    return new PointF(finalX, finalY);
  }

  /** The inverse of transformCoordTouchToBitmap. */
  PointF transformCoordBitmapToTouch(float bx, float by) {
    matrix.getValues(matrixValues);
    float px = bx / Math.max(1f, fitWidth);
    float py = by / Math.max(1f, fitHeight);
    return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * px,
        matrixValues[Matrix.MTRANS_Y] + getImageHeight() * py);
  }

  void compatPostOnAnimation(Runnable runnable) {
    postOnAnimation(runnable);
  }
}
