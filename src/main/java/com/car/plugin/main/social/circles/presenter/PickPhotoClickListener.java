package com.car.plugin.main.social.circles.presenter;

import android.content.Intent;
import android.view.View;

import com.car.plugin.report.AddChooseReport;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;

/**
 * Click handler in the circle detail's add dialog. It clears addEnabled, starts the photo picker
 * for a result, dismisses the dialog and sends a choice report.
 */
class PickPhotoClickListener implements View.OnClickListener {
    final CircleDetailView owner;
    final CarDialog dialog;

    PickPhotoClickListener(CircleDetailView view, CarDialog dialog) {
        this.owner = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.addEnabled = false;
        Intent nearby = PhotoPickerFragment.createIntent(owner.activity);
        // The picker's result returns to the activity's onActivityResult under request code 111.
        owner.activity.startActivityForResult(nearby, 111);
        dialog.dismiss();
        new AddChooseReport()
                .setSource((byte) 2)
                .setAction((byte) 1)
                .setNetwork()
                .report();
    }
}
