/*
 * Turns the content cursor back on after showBrandPicker hid it; returning false lets the editor
 * still handle the touch.
 */
package com.car.plugin.main.question.ask.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 内容编辑框触摸时显示光标
 */
class EditTouchListener implements View.OnTouchListener {
    final AskViewDelegate owner;

    EditTouchListener(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.editText.setCursorVisible(true);
        return false;
    }
}
