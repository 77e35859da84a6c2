/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. The horizontal
 * and vertical corner radii are read from XML attributes.
 */
package com.car.plugin.main.social.circles.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.car.plugin.main.Styleables;

public class RoundCornerImageView extends ImageView {

  private float cornerRadiusX;
  private float cornerRadiusY;

  /**
   * Built without attributes, both radii stay 0, so the corners are square.
   */
  public RoundCornerImageView(Context context) {
    super(context);
  }

  public RoundCornerImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundCornerImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        Styleables.RoundCornerImageView, defStyleAttr, 0);
    // Reads indices 0 and 1 of Styleables.RoundCornerImageView as whole pixels. A missing
    // attribute gives 0.
    cornerRadiusX = typedArray.getDimensionPixelSize(0, 0);
    cornerRadiusY = typedArray.getDimensionPixelSize(1, 0);
    typedArray.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Path path = new Path();
    Rect rect = new Rect(0, 0, getWidth(), getHeight());
    RectF rectF = new RectF(rect);
    path.addRoundRect(rectF, cornerRadiusX, cornerRadiusY, Path.Direction.CCW);
    // The clip is applied before super.onDraw, so the image is drawn only inside the rounded path.
    canvas.clipPath(path, Region.Op.INTERSECT);
    super.onDraw(canvas);
  }

}
