/*
 * Forwards taps on the bottom bar's comment label to the presenter's switchToArticleMode, through
 * the callback set on the controller.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class CommentCountClickListener implements View.OnClickListener {
    final BottomBarController outer;

    CommentCountClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        outer.callback.switchToArticleMode();
    }
}
