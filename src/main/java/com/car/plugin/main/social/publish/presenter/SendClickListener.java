/*
 * Handles the circle dialog's confirm click: it publishes the link, the description and the
 * resolved video URL into the circle selected in the adapter, then reports a send.
 */
package com.car.plugin.main.social.publish.presenter;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final LinkPublishView view;

    SendClickListener(LinkPublishView linkPublishView) {
        view = linkPublishView;
    }

    @Override
    public void onClick(View v) {
        view.presenter.publishLink(view.linkInput.getText().toString(),
                view.descriptionInput.getText().toString(),
                view.videoInfo.getVideo(),
                view.circleItems.get(view.circleAdapter.getSelectedPosition())
                        .getId());
        view.reportPublish(true);
    }
}
