/*
 * LinearLayoutManager that sizes itself to fit its items. onMeasure binds and measures every
 * adapter item through the recycler, sums their sizes along the orientation and takes the
 * cross-axis size from the first item. An EXACTLY spec then overrides the result. Each measured
 * child goes back to the recycler, and exceptions during measuring are printed rather than thrown.
 * Predictive item animations are turned off.
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reused two-slot buffer, overwritten by each measureChild call: width plus horizontal margins
     * in [0], height plus vertical margins in [1].
     */
    private int[] measureResult = new int[2];

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false stops RecyclerView from running predictive item animations.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Every item is bound and measured on each pass, so the cost grows with the adapter size.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == HORIZONTAL) {
                // UNSPECIFIED along the list's axis lets each item take its natural size there.
                measureChildSafely(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, measureResult);
                width = width + measureResult[0];
                // The cross-axis size comes from item 0 alone; later items do not change it.
                if (i == 0) {
                    height = measureResult[1];
                }
            } else {
                measureChildSafely(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measureResult);
                // E.g. three vertical items 100, 120 and 80 px tall, each with 10 px top and
                // bottom margins, sum to 360.
                height = height + measureResult[1];
                if (i == 0) {
                    width = measureResult[0];
                }
            }
        }

        // Only EXACTLY replaces the summed size; AT_MOST and UNSPECIFIED keep the sum even when it
        // exceeds the given size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    private void measureChildSafely(RecyclerView.Recycler recycler, int childAdapterPosition, int widthSpec, int heightSpec, int[] varMeasureResult) {
        try {
            measureChild(recycler, childAdapterPosition, widthSpec, heightSpec, varMeasureResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int childAdapterPosition, int widthSpec, int heightSpec, int[] varMeasureResult) {
        // Positions past the item count report a size of 0x0.
        if (childAdapterPosition >= getItemCount()) {
            varMeasureResult[0] = 0;
            varMeasureResult[1] = 0;
        } else {
            View child = recycler.getViewForPosition(childAdapterPosition);
            recycler.bindViewToPosition(child, childAdapterPosition);
            if (child != null) {
                RecyclerView.LayoutParams p = ((RecyclerView.LayoutParams) child.getLayoutParams());

                // getChildMeasureSpec combines the parent spec, this manager's padding and the
                // child's layout-param width or height.
                child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));

                // Margins are added after measuring, so they count toward the totals in onMeasure.
                varMeasureResult[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                varMeasureResult[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // The child goes back to the recycler right after measuring, so it can be reused
                // for layout.
                recycler.recycleView(child);
            }
        }
    }
}
