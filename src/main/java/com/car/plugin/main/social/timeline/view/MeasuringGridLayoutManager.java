/*
 * A GridLayoutManager that sizes itself from its children: onMeasure measures each item at one
 * span's width and sums the size of the first item in each row (or in each column when
 * horizontal). It takes the cross size from item 0, then replaces either total with the parent's
 * size when that spec is EXACTLY. Vertical scrolling is disabled, so the view shows all rows at
 * once.
 */
package com.car.plugin.main.social.timeline.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MeasuringGridLayoutManager extends GridLayoutManager {

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * Scratch array reused by measureChild, with index 0 holding the child's width and index 1 its
     * height, margins included; if measuring throws, it keeps the previous item's values.
     */
    private int[] childSizes = new int[2];

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    public MeasuringGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // 每个子项按单个 Span 的宽度测量
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize / span, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED), childSizes);

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + childSizes[0];
                }
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                // Only the first item of each row adds to the total, so each row counts as the
                // height of its first cell; for example, 7 items in 3 spans add items 0, 3 and 6,
                // giving three rows.
                if (i % span == 0) {
                    height = height + childSizes[1];
                }
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // EXACTLY falls through to empty cases, so its only effect is taking the spec size;
        // AT_MOST and UNSPECIFIED keep the computed total unclamped.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);

    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        if (position < getItemCount()) {
            try {

                View child = recycler.getViewForPosition(position);
                if (child != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The layout manager's padding is subtracted from the span-width spec before
                    // the child's own LayoutParams size is applied.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    child.measure(childWidthSpec, childHeightSpec);
                    dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler so that layout can reuse it.
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
