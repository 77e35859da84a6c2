/*
 * Frame layout whose height is its width spec size divided by a width-to-height ratio, read from a
 * styled attribute or set in code, with 1.8 as the default.
 */
package com.car.plugin.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.car.plugin.main.Styleable;

public class FixedWidthRatioFrameLayout extends FrameLayout {

    private float ratio = 1.8f;

    public FixedWidthRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context
                .obtainStyledAttributes(attrs, Styleable.FixedWidthRatioFrameLayout, 0, 0);
        // With the attribute absent, the 1.8 initializer stays.
        ratio = a.getFloat(0, ratio);
        a.recycle();

    }

    /**
     * The new ratio takes effect at the next measure pass; nothing here requests a layout.
     */
    public void setWidthHeightRatio(float radio) {
        this.ratio = radio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first super call measures normally. When ratio is positive, the layout is measured
        // again with both dimensions forced to EXACTLY so the children see the computed size.
        // Example: width 720 at ratio 1.8 gives a height of 400. A ratio of zero or less keeps the
        // first result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / ratio);

            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
