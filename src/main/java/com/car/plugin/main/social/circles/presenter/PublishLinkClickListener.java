package com.car.plugin.main.social.circles.presenter;

import android.content.Intent;
import android.view.View;

import com.car.plugin.main.social.publish.activity.PublishLinkActivity;
import com.car.plugin.report.AddChooseReport;
import com.car.plugin.dialog.CarDialog;

/**
 * Click handler in the circle detail's add dialog that opens link publishing. It clears
 * addEnabled, passes the current circle and an entry value, starts the activity for a result,
 * dismisses the dialog and reports the choice.
 */
class PublishLinkClickListener implements View.OnClickListener {
    final CircleDetailView owner;
    final CarDialog dialog;

    PublishLinkClickListener(CircleDetailView view,CarDialog dialog) {
        this.owner = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.addEnabled = false;
        Intent intent = new Intent(owner.activity, PublishLinkActivity.class);
        intent.putExtra("enter_from", 2);
        // The circle is passed through an Intent extra. Request code 18 identifies the result in
        // the activity's onActivityResult.
        intent.putExtra("current_circle", owner.circle);
        owner.activity.startActivityForResult(intent, 18);
        dialog.dismiss();
        new AddChooseReport()
                .setSource((byte) 2)
                .setAction((byte) 2)
                .setNetwork()
                .report();
    }
}
