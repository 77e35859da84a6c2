/*
 * Opens the publish chooser dialog of the circle detail screen when the add button is tapped.
 */
package com.car.plugin.main.social.circles.presenter;

import android.view.View;

class AddClickListener implements View.OnClickListener {

  final CircleDetailView detailView;

  AddClickListener(CircleDetailView detailView) {
    this.detailView = detailView;
  }

  @Override public void onClick(View v) {
    detailView.showPublishDialog();
  }
}
