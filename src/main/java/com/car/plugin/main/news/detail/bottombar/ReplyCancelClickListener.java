/*
 * Handles the comment input's cancel button by calling the presenter's showCommentInput; the input
 * row is not hidden here.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class ReplyCancelClickListener implements View.OnClickListener {
    final BottomBarController outer;

    ReplyCancelClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        outer.callback.showCommentInput();
    }
}
