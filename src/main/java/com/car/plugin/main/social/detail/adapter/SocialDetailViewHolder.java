/*
 * Base holder for the article detail list rows, keeping the DetailPresenter that the row click
 * listeners call into.
 */
package com.car.plugin.main.social.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.main.social.detail.presenter.DetailPresenter;

public class SocialDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Protected and not final, so subclasses and the listeners in this package read it directly;
     * it may be null.
     */
    protected DetailPresenter presenter;

    public SocialDetailViewHolder(View itemView, DetailPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }
}
