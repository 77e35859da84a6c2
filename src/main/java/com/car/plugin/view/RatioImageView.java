/*
 * Derives its height from its measured width and an aspect-ratio attribute (default 1.8), and can
 * draw a rectangular stroke just inside its edges when an image is present. onMeasure swaps the
 * parent's height spec for an exact one unless ratioMeasure is false or the ratio is not positive,
 * and setSkipRatioMeasure sets that flag.
 */
package com.car.plugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.car.plugin.main.Styleables;

public class RatioImageView extends ImageView {
    private final float aspectRatio;
    private final int strokeWidth;
    private final int strokeColor;
    private Paint strokePaint;
    /** Cleared while the pull-to-zoom header stretches the view to a height of its own. */
    private boolean ratioMeasure = true;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // Indices 0, 1 and 2 of the ImageRatioLayout styleable hold stroke width, stroke colour
        // (default white) and ratio. strokePaint is created only for a positive width, and onDraw
        // checks the same condition, so it is never used while null.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.ImageRatioLayout);
        aspectRatio = attributes.getFloat(2, 1.8f);
        strokeWidth = attributes.getDimensionPixelSize(0, 0);
        strokeColor = attributes.getColor(1, Color.WHITE);
        if (strokeWidth > 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 360 with ratio 1.8 gives an EXACTLY height of 200; the cast drops
        // any fraction.
        super.onMeasure(widthMeasureSpec, ratioMeasure && aspectRatio > 0
                ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }

    /**
     * PullScaleImageHeaderScrollView passes false before it sets its own height, which turns the
     * ratio measure off.
     */
    public void setSkipRatioMeasure(boolean ratioMeasure) {
        // Passing true keeps the ratio-based height, and false makes onMeasure use the parent's
        // height spec.
        this.ratioMeasure = ratioMeasure;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null && strokeWidth > 0) {
            // The rectangle is inset by half the stroke because a stroke is centred on its path;
            // with strokeWidth 4 the path sits 2 pixels in and the stroke covers pixels 0 to 4
            // from each edge.
            final int sw = strokeWidth / 2;
            canvas.drawRect(sw, sw, getWidth() - sw, getHeight() - sw, strokePaint);
        }
    }

}
