/*
 * Passes each join-button click to the holder's current clickListener and ignores clicks while
 * none is set.
 */
package com.car.plugin.main.social.circles.widget;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

  final CircleListItemHolder holder;

  ItemClickForwarder(CircleListItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (holder.clickListener != null) {
      holder.clickListener.onClick(v);
    }
  }

}
