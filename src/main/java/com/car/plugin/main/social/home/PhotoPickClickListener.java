/*
 * Opens the photo picker from the home publish menu under code 111, which
 * HomeFragment.onActivityResult sends on to PublishPhotoActivity. It then closes the dialog and
 * sends an AddChooseReport with action 1.
 */
package com.car.plugin.main.social.home;

import android.content.Intent;
import android.view.View;

import com.car.plugin.dialog.CarDialog;
import com.car.plugin.report.AddChooseReport;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;

class PhotoPickClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final CarDialog dialog;

  PhotoPickClickListener(HomeFragment fragment, CarDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // Cleared before dismiss(), so PublishDialogDismissListener skips its action-3 report for this
    // close.
    fragment.pickedOption = false;
    Intent photoIntent = PhotoPickerFragment.createIntent(fragment.getContext());
    fragment.startActivityForResult(photoIntent, 111);
    dialog.dismiss();

    new AddChooseReport().setSource((byte) 1)
        .setAction((byte) 1)
        .setNetwork()
        .report();
  }
}
