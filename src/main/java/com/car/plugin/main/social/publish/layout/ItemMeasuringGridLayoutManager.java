/*
 * Sizes a grid RecyclerView to fit its content by measuring every item up front. onMeasure walks
 * all adapter positions and gives each one an equal share of the available width, based on how
 * many items fit in its row. measureItem measures each item and leaves its height, including
 * vertical margins, in mHeight. onMeasure adds that height once per row, then adds 15dp of padding
 * above and below. An EXACTLY spec on either axis replaces the computed size on that axis.
 */
package com.car.plugin.main.social.publish.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.common.DensityUtils;

public class ItemMeasuringGridLayoutManager extends GridLayoutManager {
    /**
     * Height plus vertical margins of the item measured most recently. If measuring an item fails,
     * it keeps the previous item's value.
     */
    private int mHeight;
    private Context context;

    public ItemMeasuringGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int count = getItemCount();
        int h = 0;
        int w = 0;

        for (int i = 0; i < count; i++) {
            // Number of items that share this item's row. For example, spanCount 4 and span size 2
            // give 2 per row.
            final int span = getSpanCount() / getSpanSizeLookup().getSpanSize(i);
            int width = View.MeasureSpec.makeMeasureSpec(widthSize / span, widthMode);
            // The height is left unconstrained so each item reports its natural height.
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            measureItem(recycler, i, width, height);

            // Adds one height per row, taken from the row's first item. With 3 per row and 7
            // items, rows start at 0, 3 and 6, giving 3 heights.
            if (i % span == 0)
                h += mHeight;
        }

        // Adds 15dp twice, once for the top and once for the bottom.
        h += DensityUtils.dpToPx(context, 15.0F) * 2;
        // Only an EXACTLY width sets w. In every other mode w stays 0.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY: {
                w = widthSize;
                break;
            }
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY: {
                h = heightSize;
                break;
            }
        }
        setMeasuredDimension(w, h);
    }

    private void measureItem(RecyclerView.Recycler recycler, int i, int width, int height) {
        if (i < getItemCount()) {
            try {
                // Takes a real view from the recycler and returns it through recycleView after
                // measuring, so the pass holds on to no views.
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The grid's own padding is removed from the column width before the child's
                    // layout params are applied.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(width,
                            getPaddingLeft() + getPaddingRight(),
                            p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(height,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    mHeight = p.topMargin + view.getMeasuredHeight() + p.bottomMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Failures are only logged, so onMeasure carries on with mHeight unchanged.
                e.printStackTrace();
            }
        }
    }
}
