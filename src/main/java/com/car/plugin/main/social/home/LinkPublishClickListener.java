/*
 * Starts PublishLinkActivity from the home publish menu, sending enter_from 1 and asking for a
 * result under code 18, which HomeFragment passes to its presenter. It then closes the dialog and
 * sends an AddChooseReport with action 2.
 */
package com.car.plugin.main.social.home;

import android.content.Intent;
import android.view.View;

import com.car.plugin.dialog.CarDialog;
import com.car.plugin.main.social.publish.activity.PublishLinkActivity;
import com.car.plugin.report.AddChooseReport;

class LinkPublishClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final CarDialog dialog;

  LinkPublishClickListener(HomeFragment fragment, CarDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // Must be cleared before dismiss(), so the dismiss listener sees it and does not also send the
    // cancel report.
    fragment.pickedOption = false;
    Intent urlIntent = new Intent(fragment.getActivity(), PublishLinkActivity.class);
    urlIntent.putExtra("enter_from", 1);
    fragment.startActivityForResult(urlIntent, 18);
    dialog.dismiss();

    new AddChooseReport().setSource((byte) 1)
        .setAction((byte) 2)
        .setNetwork()
        .report();
  }
}
