/*
 * Leaves a gap of titleHeight above the first item of each run of items with the same index
 * letter, and paints a grey band with that letter into the gap. getItemOffsets and onDraw both
 * decide with startsGroup, so the reserved space and the drawing always match. Adapter positions
 * are used directly as indexes into data, so the list must be in adapter order, such as the list
 * IndexBar.setSourceData has sorted.
 */
package com.car.plugin.main.question.ask.indexrecycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.car.plugin.main.question.ask.indexrecycler.indexBar.bean.IndexableItem;

import java.util.List;

/**
 * Draws the index letter as a header band above the first item of each letter group (items that
 * show a suspension only). The letters come from IndexBar.setSourceData.
 */
public class IndexItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read by adapter position, so it must hold the same items in the same order as the adapter.
     */
    private List<? extends IndexableItem> data;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int titleHeight;

    private final int padding;

    public IndexItemDecoration(Context context, List<? extends IndexableItem> data) {
        this.data = data;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public IndexItemDecoration setData(List<? extends IndexableItem> data) {
        this.data = data;
        return this;
    }

    /**
     * Returns false for no data, for a position outside the list (such as the -1 of a view being
     * removed), for items without a suspension and for empty tags. Otherwise it returns true for
     * the first item, or when the tag differs from the item before it. With tags "", "A", "A",
     * "B", positions 1 and 3 start groups.
     */
    private boolean startsGroup(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return false;
        }
        IndexableItem item = data.get(position);
        String tag = item.getBaseIndexTag();
        if (!item.isShowSuspension() || tag == null || tag.length() == 0) {
            return false;
        }
        return position == 0 || !tag.equals(data.get(position - 1).getBaseIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) {
                continue;
            }
            // The band fills the offset reserved above the child, from child top minus titleHeight
            // up to child top.
            int bottom = child.getTop();
            paint.setColor(Color.parseColor("#F2F2F2"));
            c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(),
                    bottom, paint);
            paint.setColor(Color.parseColor("#666666"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The baseline is set so the text's ascent-to-descent box is centred in the band: a
            // band middle at 100 with ascent -13 and descent 3 gives a baseline of 105.
            c.drawText(data.get(position).getBaseIndexTag(), parent.getPaddingLeft() + padding,
                    bottom - titleHeight / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
