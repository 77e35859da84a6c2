package com.car.plugin.main.news.detail.bottombar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the bar's root view in bindListeners; it holds no state beyond the controller
 * reference.
 */
class BlockTouchListener implements View.OnTouchListener {
    final BottomBarController outer;

    BlockTouchListener(BottomBarController bottomBarController) {
        outer = bottomBarController;
    }

    // Consumes every touch so it does not reach the views beneath the bar.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
