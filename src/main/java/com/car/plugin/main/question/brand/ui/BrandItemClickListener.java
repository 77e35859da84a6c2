/*
 * Toggles one tag on click: it flips the holder's flag, restyles the title, and copies the flag
 * into the Brand, where saveSelection later reads it. Example: an unselected tag becomes selected
 * and takes the chosen style.
 */
package com.car.plugin.main.question.brand.ui;

import android.view.View;

import com.car.plugin.main.question.bean.Brand;

class BrandItemClickListener implements View.OnClickListener {

    final BrandTagAdapter adapter;
    final BrandViewHolder holder;
    final Brand brand;

    BrandItemClickListener(BrandTagAdapter adapter, BrandViewHolder holder, Brand brand) {
        this.adapter = adapter;
        this.holder = holder;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        holder.selected = !holder.selected;
        adapter.applySelectedStyle(holder.title, holder.selected);
        brand.setSelect(holder.selected);
    }
}
