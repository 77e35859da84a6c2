/*
 * Click listener created for each bound brand row. It forwards the brand and position captured at
 * bind time to the item listener.
 */
package com.car.plugin.main.question.ask.adapter;

import android.view.View;

import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Brand;

class BrandClickHandler implements View.OnClickListener {
    final BrandViewHolder holder;
    final ItemClickListener listener;
    final Brand brand;
    final int position;

    BrandClickHandler(BrandViewHolder holder, ItemClickListener listener, Brand brand, int position) {
        this.holder = holder;
        this.listener = listener;
        this.brand = brand;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the row's index when it was last bound, not a value looked up at click
        // time.
        listener.onItemClick(brand, position);
    }
}
