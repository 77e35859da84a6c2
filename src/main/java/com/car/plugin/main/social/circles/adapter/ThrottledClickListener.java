/*
 * Forwards a click to onThrottledClick only when enough time has passed since the last accepted
 * click. Each listener instance keeps its own timestamp.
 */
package com.car.plugin.main.social.circles.adapter;

import android.view.View;

import java.util.Calendar;

abstract class ThrottledClickListener implements View.OnClickListener {
  final CircleItemViewHolder holder;

  // 限制两次点击事件间的间隔不能小于1500毫秒
  private static final long MIN_CLICK_INTERVAL = 1500L;
  private long lastClickTime;

  ThrottledClickListener(CircleItemViewHolder holder) {
    this.holder = holder;
    lastClickTime = 0;
  }

  @Override
  public void onClick(View v) {
    long currentTime = Calendar.getInstance()
        .getTimeInMillis();
    // Rejected clicks leave lastClickTime alone. After a click accepted at 1000, a click at 2200
    // is dropped, and one at 2600 passes because 1600 exceeds 1500.
    if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
      lastClickTime = currentTime;
      onThrottledClick(v);
    }
  }

  abstract void onThrottledClick(View v);
}
