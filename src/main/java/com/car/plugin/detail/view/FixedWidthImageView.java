/*
 * Sizes an ImageView to the width its parent measures and a height that keeps the drawable's
 * intrinsic aspect ratio.
 */
package com.car.plugin.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixedWidthImageView extends ImageView {

    public FixedWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int intrinsicHeight = -1, instrinWidth = -1;
        Drawable d = getDrawable();
        if (d != null) {
            instrinWidth = d.getIntrinsicWidth();
            intrinsicHeight = d.getIntrinsicHeight();
        }
        // With no drawable or a non-positive intrinsic size, such as -1, normal measurement
        // stands. Example: a measured width of 600 with a 400x300 drawable gives a height of
        // 600*300/400 = 450 in integer math.
        if (intrinsicHeight > 0 && instrinWidth > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measuredHeight = getMeasuredWidth() * intrinsicHeight / instrinWidth;
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        } else {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
