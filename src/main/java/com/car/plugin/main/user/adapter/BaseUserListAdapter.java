/*
 * Generic RecyclerView adapter over the caller's own list object: subclasses create holders and
 * fill them in bind, while this class counts rows, captures the context on attach and wires row
 * taps to an optional listener.
 */
package com.car.plugin.main.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * List adapter of the profile lists over a caller's list. A tap on a row reports the row's data
 * position to the item click listener.
 */
public abstract class BaseUserListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> list;
    /**
     * Filled from the RecyclerView in onAttachedToRecyclerView; subclass bind code uses it, e.g.
     * QAMessageAdapter's getString.
     */
    protected Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public BaseUserListAdapter(List<T> list) {
        this.list = list;
    }

    protected abstract void bind(VH holder, T item, int position);

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast to VH relies on the subclass's onCreateViewHolder returning that holder type.
        bind((VH) holder, list.get(position), position);
        // A listener set after rows are bound only reaches rows bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets a null AdapterView and the bind-time position as both
                    // position and id, so row 3 reports 3 and 3.
                    itemClickListener.onItemClick(null, v, position, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
