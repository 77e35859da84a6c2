/*
 * Forwards taps on the bottom bar's praise entry to the presenter's likeArticle; it does not
 * change the button's selected state itself.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final BottomBarController outer;

    PraiseClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        outer.callback.likeArticle();
    }
}
