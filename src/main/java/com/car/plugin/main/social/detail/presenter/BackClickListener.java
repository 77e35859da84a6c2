/*
 * Finishes the header's activity when the back button is tapped, but only when an activity was
 * set.
 */
package com.car.plugin.main.social.detail.presenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ArticleDetailHeader header;

    BackClickListener(ArticleDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (header.activity != null) {
            header.activity.finish();
        }
    }
}
