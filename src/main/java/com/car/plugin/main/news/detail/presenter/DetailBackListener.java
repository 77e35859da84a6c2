/*
 * Back button handler that finishes the activity, and does nothing once release() has cleared the
 * controller's activity reference.
 */
package com.car.plugin.main.news.detail.presenter;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final DetailViewController presenter;

    DetailBackListener(DetailViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.activity != null) {
            presenter.activity.finish();
        }
    }
}
