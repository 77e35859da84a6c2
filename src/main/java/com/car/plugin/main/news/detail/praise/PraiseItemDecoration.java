/*
 * Adds a top gap above every cell past the first row, so rows are separated while the first row
 * sits flush at the top. With 7 columns, that means positions 7 and up.
 */
package com.car.plugin.main.news.detail.praise;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PraiseItemDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;
    private int spanCount;

    public PraiseItemDecoration(int spacing, int rowItems) {
        topOffset = spacing;
        spanCount = rowItems;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildPosition(view) >= spanCount) rect.top = topOffset;
    }
}
