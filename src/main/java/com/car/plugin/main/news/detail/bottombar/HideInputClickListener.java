/*
 * Handles the hide-input tap on the bottom bar: it reports interaction code 13 for the current
 * article, then closes the input row and keyboard through hideInput.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.view.View;

import com.car.plugin.main.news.detail.report.InteractionStat;

class HideInputClickListener implements View.OnClickListener {
    final BottomBarController outer;

    HideInputClickListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    @Override
    public void onClick(View view) {
        InteractionStat.report(outer.article, (byte) 13);
        outer.hideInput();
    }
}
