/*
 * Grid layout manager for the like grid that sizes itself to its content. onMeasure measures each
 * cell through measureChild and adds a row's height at the start of each row. Vertical scrolling
 * is turned off. Layout runs through the grid layout manager, and any exception during it is
 * printed rather than thrown.
 */
package com.car.plugin.main.news.detail.praise;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.car.plugin.common.DensityUtils;

public class PraiseGridLayoutManager extends GridLayoutManager {
    private int measuredHeight;
    private Context context;
    private int spacing;

    public PraiseGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

        this.context = context;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Despite their names, these two hold the spec modes, and the width mode is reused for
        // each child's width spec.
        int parentWidth = MeasureSpec.getMode(widthSpec);
        int parentHeight = MeasureSpec.getMode(heightSpec);

        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int height = 0;
        int itemCount = getItemCount();

        for (int i = 0; i < itemCount; i++) {
            int totalSpan = getSpanCount();
            int spanSize = getSpanSizeLookup().getSpanSize(i);
            // Cells per row. With the default span size of 1 and 7 spans, this is 7.
            int oneLineCount = totalSpan / spanSize;

            measureChild(recycler, i, MeasureSpec.makeMeasureSpec(widthSize / oneLineCount, parentWidth), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // Each row adds the height measured for its first cell, plus the dp-converted spacing
            // for every row after the first. For example, 14 cells in 7 columns give h + (h +
            // dip2px(10)).
            if (i % oneLineCount == 0) {
                height += 0 == i ? measuredHeight : measuredHeight + DensityUtils.dip2px(context, spacing);
            }
        }

        int realW = 0;
        switch (parentWidth) {
            case MeasureSpec.EXACTLY:
                realW = widthSize;
                break;
            default:
                break;
        }

        int realH = 0;
        // An exact height from the parent wins; otherwise the summed row height is used.
        switch (parentHeight) {
            case MeasureSpec.EXACTLY:
                realH = heightSize;
                break;
            default:
                realH = height;
                break;
        }
        // 设置Grid的宽高
        setMeasuredDimension(realW, realH);
    }

    /**
     * Stores the child's full height, including vertical margins, in measuredHeight and hands the
     * view back to the recycler. If getting or measuring the view throws, the trace is printed and
     * measuredHeight keeps its earlier value.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        int childCount = getItemCount();
        if (position < childCount) {
            try {
                View viewForPosition = recycler.getViewForPosition(position);
                if (null != viewForPosition) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) viewForPosition.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    viewForPosition.measure(childWidthSpec, childHeightSpec);
                    measuredHeight = viewForPosition.getMeasuredHeight() + p.bottomMargin + p.topMargin;// 这里度量要考虑每个item的diff
                    recycler.recycleView(viewForPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
