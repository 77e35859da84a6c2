/*
 * Common RecyclerView.ViewHolder base for the detail list holders; it only hands the item view to
 * the superclass.
 */
package com.car.plugin.main.news.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);


    }
}
