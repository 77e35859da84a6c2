/*
 * Restores the link page's send button colour when the circle selection dialog closes, and reports
 * a not-sent publish state if a circle had been chosen.
 */
package com.car.plugin.main.social.publish.presenter;

import android.content.DialogInterface;

import com.car.plugin.main.R;

class CircleDismissListener implements DialogInterface.OnDismissListener {

    final LinkPublishView host;

    CircleDismissListener(LinkPublishView linkPublishView) {
        host = linkPublishView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.sendButton.setTextColor(host.activity.getResources()
                .getColor(R.color.button_highlight_color));
        // A position of -1 means no circle is selected, so closing the dialog without a choice
        // sends no report.
        if (host.circleAdapter.getSelectedPosition() != -1) {
            host.reportPublish(false);
        }
    }

}
