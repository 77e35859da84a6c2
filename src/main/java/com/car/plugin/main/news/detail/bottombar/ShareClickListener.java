/*
 * Forwards taps on the bottom bar's share entry to the controller's shareArticle, which reports
 * the tap and loads the cover.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final BottomBarController outer;

    ShareClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        outer.shareArticle();
    }
}
