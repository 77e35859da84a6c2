/*
 * Frame layout that, while its ratio is positive, fixes its height at its width divided by that
 * ratio, which defaults to 1.8 unless attribute index 0 of FixedWidthRatioFrameLayout overrides
 * it; a ratio of zero or less keeps normal FrameLayout measuring.
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.car.plugin.main.Styleables;

public class FixedWidthRatioFrameLayout extends FrameLayout {
    private float widthHeightRatio = 1.8F;

    public FixedWidthRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.FixedWidthRatioFrameLayout, 0, 0);
        this.widthHeightRatio = a.getFloat(0, this.widthHeightRatio);
        a.recycle();
    }

    public void setWidthHeightRatio(float widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
    }

    /**
     * Example: a width of 720 px at ratio 1.8 gives a height of 400 px; the second pass measures
     * the children with both sizes EXACTLY.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A positive ratio derives the height from the measured width.
        if(this.widthHeightRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int)((float)width / this.widthHeightRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
