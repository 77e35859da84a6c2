/*
 * Base holder for the detail list, holding the shared DetailPresenter and offering empty bind
 * hooks for subclasses to override.
 */
package com.car.plugin.main.question.detail.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.question.detail.actions.DetailPresenter;

import java.util.List;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected DetailPresenter presenter;

    protected BaseViewHolder(View itemView) {
        super(itemView);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // assigned.
        init();
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }


    public void init() {

    }

    public void bind(T data) {

    }

    public void bind(T data, List payloads) {

    }

    protected Resources getResources() {
        // The resources come from the application context, not from the item view's context.
        return MainPluginApp.getAppContext().getResources();
    }

}
