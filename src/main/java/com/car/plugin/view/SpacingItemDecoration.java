/*
 * Adds spacing between RecyclerView grid items. Every item gets the spacing below it and on its
 * left, except items in the first column, whose left offset is zero so no gap appears at the
 * grid's left edge.
 */
package com.car.plugin.view;

import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.MainPluginApp;

/**
 * RecyclerView Grid 间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount = 1;

    public SpacingItemDecoration(@DimenRes int spacingDimenId) {
        this(spacingDimenId, 1);
    }

    public SpacingItemDecoration(@DimenRes int spacingDimenId, int spanCount) {
        this.spanCount = spanCount;
        // Converted to pixels once, through the application context's resources.
        spacing = MainPluginApp.getAppContext().getResources().getDimensionPixelOffset(spacingDimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // 第一列的 left 设为 0 。
        boolean isAtFirstLine = (parent.getChildLayoutPosition(view) % spanCount == 0);
        // With spanCount 3, positions 0, 3 and 6 get no left offset and 1, 2 and 4 do; with the
        // default span count of 1, every item counts as first column, so only bottom spacing
        // remains.
        if (isAtFirstLine) {
            outRect.left = 0;
        }
    }

}
