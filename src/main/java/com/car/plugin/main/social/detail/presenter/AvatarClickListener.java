/*
 * Holds the header that registered it as the click listener for the author avatar.
 */
package com.car.plugin.main.social.detail.presenter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final ArticleDetailHeader header;

    AvatarClickListener(ArticleDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
    }
}
