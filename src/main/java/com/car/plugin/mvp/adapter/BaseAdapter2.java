/*
 * RecyclerView adapter base that creates holders through newViewHolder, hands each one the
 * adapter's presenter, and binds them with the item from getItem. RecyclerView's create and bind
 * callbacks route through the final createHolder, bindHolder and bindHolderWithPayloads.
 * Subclasses supply holder creation, item lookup and the item count.
 */
package com.car.plugin.mvp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.car.plugin.mvp.Presentable;

import java.util.List;

public abstract class BaseAdapter2<P extends Presentable> extends RecyclerView.Adapter<BaseViewHolder> {

    public final P presenter;

    public BaseAdapter2(P presenter) {
        this.presenter = presenter;
    }

    protected abstract BaseViewHolder<?, P> newViewHolder(ViewGroup parent, int viewType);

    protected abstract @Nullable
    Object getItem(int position);

    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = newViewHolder(parent, viewType);
        // A null holder is returned as is, without a presenter set.
        if (holder != null) {
            holder.setPresenter(presenter);
        }
        return holder;
    }

    public final void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public final void bindHolderWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // A null or empty payload list means a full rebind through bind; a non-empty list goes to
        // bindWithPayloads with the same item from getItem.
        if (payloads == null || payloads.isEmpty()) {
            bindHolder(holder, position);
        } else {
            holder.bindWithPayloads(getItem(position), payloads);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        bindHolderWithPayloads(holder, position, payloads);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
