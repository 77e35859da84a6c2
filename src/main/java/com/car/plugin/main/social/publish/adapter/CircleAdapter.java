/*
 * Adapter for the list of circles a post can go to, backed by the given list and tracking one
 * selected row. CircleViewHolder reads the package-private fields directly to bind rows, and it
 * writes selectedPosition when a row is tapped. getSelectedPosition gives that choice to callers.
 */
package com.car.plugin.main.social.publish.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.mvp.Presentable;
import com.car.plugin.mvp.adapter.BaseAdapter2;
import com.car.plugin.mvp.adapter.BaseViewHolder;

import java.util.List;

public class CircleAdapter extends BaseAdapter2 {
    private LayoutInflater inflater;
    Context context;
    List<CircleItem> circles;
    /**
     * -1 means no circle has been chosen yet; any other value is an index into circles.
     */
    int selectedPosition = -1;

    public CircleAdapter(Presentable presentable, Context context, List<CircleItem> circles) {
        super(presentable);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.circles = circles;
    }

    @Nullable
    @Override
    protected Object getItem(int position) {
        // There is no bounds check, so position must be below circles.size().
        return circles.get(position);
    }

    @Override
    protected BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.circle_item, parent, false);
        return new CircleViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
