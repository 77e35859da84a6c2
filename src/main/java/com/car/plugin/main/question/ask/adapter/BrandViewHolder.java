/*
 * Holds one brand row. Each bind shows the brand name, toggles an icon by the brand's enable code
 * and installs a fresh click handler.
 */
package com.car.plugin.main.question.ask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Brand;

public class BrandViewHolder extends RecyclerView.ViewHolder {

    TextView  nameView;
    ImageView enableView;

    public BrandViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tvBrand);
        enableView = (ImageView) itemView.findViewById(R.id.iv_enable);
    }

    public void bind(Brand brand, int position, ItemClickListener listener) {
        nameView.setText(brand.getName());
        // Code 1 hides the icon and code 2 shows it. Any other value leaves the visibility set by
        // the row's previous use, because holders are recycled.
        switch (brand.getEnable()) {
            case 1: {
                enableView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                enableView.setVisibility(View.VISIBLE);
                break;
            }
        }
        // A new handler on each bind makes a click report this row's current brand and position,
        // replacing the handler from the row's earlier use.
        itemView.setOnClickListener(new BrandClickHandler(this, listener, brand, position));
    }
}
