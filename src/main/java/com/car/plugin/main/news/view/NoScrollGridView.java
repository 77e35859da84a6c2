/*
 * Measures the grid at its full content height, so every row is laid out instead of only a
 * scrolling window.
 */
package com.car.plugin.main.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView无法自适应ScrollView的高度的问题，测量GridView的完整大小<br>
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * AT_MOST with a very large size lets the grid grow to fit all of its rows. The right shift by
     * two keeps the size within the bits MeasureSpec uses for size, because its top two bits hold
     * the mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
