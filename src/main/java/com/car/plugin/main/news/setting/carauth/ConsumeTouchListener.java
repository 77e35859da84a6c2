/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * it receives.
 */
package com.car.plugin.main.news.setting.carauth;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final ExpertAuthFragment owner;

    ConsumeTouchListener(ExpertAuthFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
