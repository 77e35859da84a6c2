/*
 * Runs when the circle selection sheet closes. It restores the send button's highlight colour that
 * sendPost dimmed, and if a circle is selected it reports a publish without a send click.
 */
package com.car.plugin.main.social.publish.presenter;

import android.content.DialogInterface;

import com.car.plugin.main.R;

class DismissListener implements DialogInterface.OnDismissListener{
    final PublishPresenter2 view;

    DismissListener(PublishPresenter2 view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        view.sendButton.setTextColor(view.activity.getResources().getColor(R.color.button_highlight_color));
        if (view.circleAdapter.getSelectedPosition() != -1) {
            view.reportPublish(false);
        }
    }
}
