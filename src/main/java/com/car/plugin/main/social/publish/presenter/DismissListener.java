package com.car.plugin.main.social.publish.presenter;

import android.content.DialogInterface;

import com.car.plugin.main.R;

class DismissListener implements DialogInterface.OnDismissListener{
    final PublishPresenter2 presenter;

    DismissListener(PublishPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Restores the send button colour. A dismissal with a circle selected (position not -1) is
     * reported as not sent.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.sendButton.setTextColor(presenter.activity.getResources().getColor(R.color.button_highlight_color));
        if (presenter.circleAdapter.getSelectedPosition() != -1) {
            presenter.reportPublish(false);
        }
    }
}
