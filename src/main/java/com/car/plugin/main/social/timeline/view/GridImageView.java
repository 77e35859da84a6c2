/*
 * A three-column image grid that does not scroll vertically: setData copies the given strings into
 * the images list that GridImageAdapter reads, and MeasuringGridLayoutManager sizes the view to
 * fit its rows. Taps on cells reach the GridItemListener set through setListener.
 */
package com.car.plugin.main.social.timeline.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.car.plugin.main.R;
import com.car.plugin.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GridImageView extends RecyclerView {
    /**
     * This list is read directly by the adapter, so change its contents only through setData,
     * which notifies the adapter.
     */
    List<String> images = new ArrayList<>();
    private GridImageAdapter adapter = new GridImageAdapter(this);
    GridItemListener listener = null;

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        setLayoutManager(new MeasuringGridLayoutManager(context,3,GridLayoutManager.VERTICAL,false));
        setNestedScrollingEnabled(true);
        addItemDecoration(new SpacingItemDecoration(R.dimen.social_grid_image_spaces, 3));

        setAdapter(adapter);
    }

    public void setListener(GridItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> list) {
        this.images.clear();
        this.images.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // A press that lands between or beside cells is declined, so the touch goes to parent
            // views such as the enclosing list row.
            if (findChildViewUnder(e.getX(), e.getY()) == null) {
                return false;
            }
        }
        return super.onTouchEvent(e);
    }
}
