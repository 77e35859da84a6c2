/*
 * Closes the circle detail screen by finishing the activity held by its CircleDetailView.
 */
package com.car.plugin.main.social.circles.presenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final CircleDetailView detailView;

  BackClickListener(CircleDetailView detailView) {
    this.detailView = detailView;
  }

  @Override public void onClick(View v) {
    detailView.activity.finish();
  }
}
