/*
 * Runs when the publish chooser dialog closes. It turns the add icon back from 45 to 0 degrees,
 * then either resets addEnabled or sends an AddChooseReport.
 */
package com.car.plugin.main.social.circles.presenter;

import android.content.DialogInterface;

import com.car.plugin.common.RotationAnimator;
import com.car.plugin.report.AddChooseReport;

class PublishDismissListener implements DialogInterface.OnDismissListener {

  final CircleDetailView detailView;

  PublishDismissListener(CircleDetailView detailView) {
    this.detailView = detailView;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    RotationAnimator.rotate(detailView.addButton, 45.0F,
                            0.0F, 100L);
    // A false flag is used up here, so the report is skipped for that one dismissal only.
    if (!detailView.addEnabled) {
      detailView.addEnabled = true;
    } else {
      new AddChooseReport().setSource((byte) 2)
          .setAction((byte) 3)
          .setNetwork()
          .send();
    }
  }
}
