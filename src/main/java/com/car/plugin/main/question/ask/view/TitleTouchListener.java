/*
 * Restores the title cursor hidden by hideCursor on any touch, returning false so the field still
 * handles the touch.
 */
package com.car.plugin.main.question.ask.view;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener implements View.OnTouchListener {
    final TitleSuggestView owner;

    TitleTouchListener(TitleSuggestView titleHandler) {
        this.owner = titleHandler;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.titleInput.setCursorVisible(true);
        return false;
    }
}
