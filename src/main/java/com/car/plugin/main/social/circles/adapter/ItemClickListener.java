/*
 * Opens the tapped circle through the holder's presenter, using the item last bound to the holder.
 * It then sends a CircleListOneReport carrying the circle's name.
 */
package com.car.plugin.main.social.circles.adapter;

import android.view.View;

import com.car.plugin.report.CircleListOneReport;

class ItemClickListener implements View.OnClickListener {

  final CircleItemViewHolder holder;

  ItemClickListener(CircleItemViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {

    holder.getPresenter().openCircle(holder.item);
    new CircleListOneReport().setAction(CircleListOneReport.TYPE_TWO).setName(holder.item.getName()).send();
  }
}
