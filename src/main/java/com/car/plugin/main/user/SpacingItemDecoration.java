/*
 * Adds vertical spacing between RecyclerView items by giving every item except the one at position
 * 0 a top offset of spacing pixels.
 */
package com.car.plugin.main.user;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildPosition(view);

        // With spacing 10, item 0 gets a top offset of 0 and every later item gets 10.
        if(pos != 0) {
            outRect.top = spacing;
        }
    }
}
