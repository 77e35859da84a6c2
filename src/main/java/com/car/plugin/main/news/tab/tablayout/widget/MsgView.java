/*
 * A TextView badge with centred white text, drawn on a GradientDrawable built from the stored
 * colour, corner radius and stroke. applyBackground rewrites that drawable whenever one of them
 * changes and after every layout. A half-height radius needs the real height, which only exists
 * after layout. onMeasure can force the view square, so short text gives a circle rather than a
 * pill.
 */
package com.car.plugin.main.news.tab.tablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.car.plugin.main.Styleables;

/**
 * The unread badge of a tab: a text on a rounded background (attributes of Styleables.MsgView).
 * MsgViewUtils sizes it as a dot or a number badge.
 */
public class MsgView extends TextView {

    /**
     * A single drawable, reused and changed in place by every applyBackground call.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean radiusHalfHeight;
    private boolean widthHeightEqual;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MsgView);
        backgroundColor = a.getColor(Styleables.MsgView_mv_backgroundColor, Color.RED);
        cornerRadius = a.getDimensionPixelSize(Styleables.MsgView_mv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(Styleables.MsgView_mv_strokeWidth, 0);
        strokeColor = a.getColor(Styleables.MsgView_mv_strokeColor, Color.WHITE);
        radiusHalfHeight = a.getBoolean(Styleables.MsgView_mv_isRadiusHalfHeight, true);
        widthHeightEqual = a.getBoolean(Styleables.MsgView_mv_isWidthHeightEqual, false);
        a.recycle();
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Uses the default unit, scaled pixels, so this is 11sp.
        setTextSize(11);
        // At this point getHeight is 0, so a half-height radius stays 0 until the first onLayout.
        applyBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the larger side for both: a 30 by 20 measure becomes 30 by 30. A zero side skips
        // this, so an empty or unmeasured badge is left as it is.
        if (widthHeightEqual && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyBackground();
    }

    private void applyBackground() {
        background.setColor(backgroundColor);
        // With radiusHalfHeight the mv_cornerRadius value is ignored: a height of 40 gives radius
        // 20, fully rounded ends.
        background.setCornerRadius(radiusHalfHeight ? getHeight() / 2f : cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        setBackgroundDrawable(background);
    }
}
