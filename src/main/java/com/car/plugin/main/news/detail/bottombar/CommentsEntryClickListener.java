/*
 * Forwards taps on the bottom bar's comments entry to the presenter's onCommentsTabClicked,
 * through the controller's callback.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class CommentsEntryClickListener implements View.OnClickListener {
    final BottomBarController outer;

    CommentsEntryClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        outer.callback.onCommentsTabClicked();
    }
}
