/*
 * Holds a tag's title view and its current selected state, which getView seeds from the Brand and
 * the click listener flips.
 */
package com.car.plugin.main.question.brand.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;

public class BrandViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    boolean selected = false;
    public BrandViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_choose_brand);
    }
}
