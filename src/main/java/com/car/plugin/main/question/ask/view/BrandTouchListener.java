/*
 * Opens the brand list by hiding the soft keyboard, then posting message 1 to the picker's handler
 * after 100 ms; returning true consumes the touch.
 */
package com.car.plugin.main.question.ask.view;

import android.view.MotionEvent;
import android.view.View;

import com.car.plugin.common.DensityUtils;

class BrandTouchListener implements View.OnTouchListener {
    final BrandPicker owner;

    BrandTouchListener(BrandPicker brandPicker) {
        this.owner = brandPicker;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        DensityUtils.hideSoftInput(this.owner.activity);
        this.owner.handler.sendEmptyMessageDelayed(1, 100);
        return true;
    }
}
