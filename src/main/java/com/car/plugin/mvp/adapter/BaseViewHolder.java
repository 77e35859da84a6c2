/*
 * RecyclerView holder base typed by item and presenter. init runs once from the constructor. bind
 * and bindWithPayloads are empty hooks that BaseAdapter2 calls when it binds the holder.
 */
package com.car.plugin.mvp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.mvp.Presentable;

import java.util.List;

public class BaseViewHolder<T, P extends Presentable> extends RecyclerView.ViewHolder {

    private P presenter;

    protected BaseViewHolder(View itemView) {
        super(itemView);
        // This runs inside the base constructor, before any subclass field initialisers or
        // constructor body, so overrides must not rely on subclass fields.
        init();
    }

    public final P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void init() {

    }

    public void bind(@Nullable T data) {

    }

    public void bindWithPayloads(@Nullable T data, @NonNull List<Object> payloads) {

    }

}
