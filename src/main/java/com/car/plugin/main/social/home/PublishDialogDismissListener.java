/*
 * Runs on every close of the publish dialog. It always turns the publish button back to 0 degrees.
 * If neither option was picked, it sends an AddChooseReport with action 3. If one was picked, it
 * resets the flag instead.
 */
package com.car.plugin.main.social.home;

import android.content.DialogInterface;

import com.car.plugin.common.RotationAnimator;
import com.car.plugin.report.AddChooseReport;

class PublishDialogDismissListener implements DialogInterface.OnDismissListener {
  final HomeFragment homeFragment;

  PublishDialogDismissListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override public void onDismiss(DialogInterface versionDialog) {
    RotationAnimator.rotate(homeFragment.publishButton, 45.0f, 0.0f, 100L);
    if (!homeFragment.pickedOption) {
      homeFragment.pickedOption = true;
      // An option was picked and already reported, so no cancel report is sent.
      return;
    }
    new AddChooseReport().setSource((byte) 1)
        .setNetwork()
        .setAction((byte) 3)
        .report();
  }
}
